/*
 * Abstract ETL graph vertex that holds its node parser, a visited flag, in-degree and out-degree
 * counts, a node type, and outputs keyed by output id. Lombok generates the accessors for these
 * fields. Subclasses build the dataset of type T and the display names for a given output id, and
 * set parallelism.
 */
package com.zalmevel.dw.platform.bimodel.etl.graph;

import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.etl.been.NodeType;
import lombok.Data;

import java.io.Serializable;
import java.util.Map;

@Data
public abstract class EtlVertex<T, Context> implements Serializable {
    private boolean visited;
    private Integer inDegrees;
    private Integer outDegrees;
    private NodeType nodeType;
    /**
     * Starts empty, so a vertex has no outputs until a caller adds one for each output id.
     */
    private Map<Long, T> outputs = Maps.newHashMap();
    private EtlNodeParser parser;


    public EtlVertex(EtlNodeParser parser) {
        this.parser = parser;
    }

    public abstract T getDataset(Context context, Long outputId) throws Exception;
    public abstract Map<String, String> getShowName(Context context, Long outPutId) throws Exception;
    public abstract void setParallelism() throws Exception;

}
