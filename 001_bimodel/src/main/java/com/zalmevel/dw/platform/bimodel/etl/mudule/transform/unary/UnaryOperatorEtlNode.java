/*
 * Base for steps with at most one upstream node: it stores an optional parent id and derives the
 * predecessor list and count from it.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.OperatorEtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 一元算子节点
 */
@Data
public abstract class UnaryOperatorEtlNode extends OperatorEtlNode implements Serializable {

    /**
     * 父节点id
     */
    private Long parentNodeId;

    /**
     * Returns a new list on each call: empty when no parent is set, otherwise holding only the
     * parent id.
     */
    @Override
    public List<Long> getPrevNodeId() {
        return this.parentNodeId == null ? Lists.newArrayList() : Lists.newArrayList(this.parentNodeId);
    }

    /**
     * Gives 0 or 1, matching the size of getPrevNodeId.
     */
    @Override
    public Integer getPrevNodeCnt() {
        return this.parentNodeId == null ? 0 : 1;
    }

}
