/*
 * Abstract parser for one ETL graph node, generic over a context type C. Each node reports its id,
 * its parent ids, its type and whether it has several outputs, and processes itself and its
 * display names against the context.
 */
package com.zalmevel.dw.platform.bimodel.etl.graph;

import com.zalmevel.dw.platform.bimodel.etl.been.NodeType;

import java.io.Serializable;
import java.util.List;

public abstract class EtlNodeParser<C> implements Serializable {
    public abstract Long getNodeId();

    public abstract List<Long> getParentNodeIds();

    public abstract boolean isMultiOutput();

    public abstract NodeType getNodeType();

    public abstract void process(C context) throws Exception;

    public abstract void processShowName(C context) throws Exception;

    public abstract void processE10Type();

}
