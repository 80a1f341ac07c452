/*
 * Abstract stream graph vertex wrapping a node parser, with traversal state (visited flag, in and
 * out degrees), node type and a map of outputs keyed by Long. Subclasses build the node's result
 * from a context and Flink environment, report display names, and set operator parallelism.
 */
package com.zalmevel.dw.platform.bimodel.stream.graph;

import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.etl.been.NodeType;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;

@Data
public abstract class StreamVertex<T, Context> implements Serializable {

    private boolean visited;
    /**
     * Boxed, so null until assigned.
     */
    private Integer inDegrees;
    private Integer outDegrees;
    private NodeType nodeType;
    private Map<Long, T> outputs = Maps.newHashMap();
    private StreamNodeParser parser;

    public StreamVertex(StreamNodeParser parser) {
        this.parser = parser;
    }

    /**
     * 节点生成对应的操作算子
     * @param context
     * @param env
     * @param currentNodeId
     * @return
     * @throws Exception
     */
    public abstract T getDataset(Context context, StreamExecutionEnvironment env, Long currentNodeId) throws Exception;

    public abstract Map<String, String> getShowName(Context context, Long currentNodeId) throws Exception;

    /**
     * 设置当前算子的并行度
     * @throws Exception
     */
    public abstract void setParallelism() throws Exception;
}
