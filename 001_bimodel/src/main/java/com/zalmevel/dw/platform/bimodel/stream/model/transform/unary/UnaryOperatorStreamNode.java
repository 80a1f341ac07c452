/*
 * Base for nodes with at most one parent. A single nullable id is exposed as a predecessor list
 * and count, and equality covers that id. Subclasses here override equals without calling this
 * version, so their equality ignores the parent id.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.unary;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.OperatorStreamNode;
import lombok.Data;

import java.util.List;

@Data
public abstract class UnaryOperatorStreamNode extends OperatorStreamNode {

    /**
     * Null means the node has no parent assigned yet.
     */
    private Long parentNodeId;

    @Override
    public List<Long> getPrevNodeId() {
        // Returns a new list each call, with zero elements when unset and one element otherwise.
        return parentNodeId == null ? Lists.newArrayList() : Lists.newArrayList(parentNodeId);
    }

    @Override
    public Integer getPrevNodeCnt() {
        // Mirrors the list size from getPrevNodeId: 0 when unset, 1 otherwise.
        return parentNodeId == null ? 0 : 1;
    }
}
