/*
 * Union node over many upstream nodes, tagged "union" at construction.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.multi;

import com.google.common.collect.Lists;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 联合操作节点
 */
@Data
public class UnionOperatorEtlNode extends MultiOperatorEtlNode implements Serializable {

    /**
     * Shadows the superclass field; the Lombok accessors and both overrides here use this one.
     */
    private List<Long>              parentNodeIds;

    public UnionOperatorEtlNode(){
        setNodeType("union");
    }

    @Override
    public List<Long> getPrevNodeId() {
        return  parentNodeIds==null?Lists.newArrayList():Lists.newArrayList(parentNodeIds);
    }

    @Override
    public Integer getPrevNodeCnt() {
        // Counts through the copied list, so null gives zero.
        return getPrevNodeId().size();
    }

}
