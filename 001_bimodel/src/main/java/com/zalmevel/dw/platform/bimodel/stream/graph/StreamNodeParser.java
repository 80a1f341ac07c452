/*
 * Declares what each stream node parser reports (id, parent ids, node type, multi-output flag) and
 * its steps: processing with a context and environment, and display naming. One static set, shared
 * by all parsers, collects function names to register as UDFs.
 */
package com.zalmevel.dw.platform.bimodel.stream.graph;

import com.zalmevel.dw.platform.bimodel.etl.been.NodeType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class StreamNodeParser<C, Z> implements Serializable {

    /**
     * 保存所有需要自定义函数为UDF的函数名称
     */
    public static Set<String> UDFFunctionNames = new HashSet<>();


    public abstract Long getNodeId();

    public abstract List<Long> getParentNodeIds();

    public abstract boolean isMultiOutput();

    public abstract NodeType getNodeType();


    /**
     * 节点计算流程
     * @param context
     * @param env
     * @throws Exception
     */
    public abstract void process(C context, Z env) throws Exception;

    public abstract void processShowName(C context) throws Exception;
}
