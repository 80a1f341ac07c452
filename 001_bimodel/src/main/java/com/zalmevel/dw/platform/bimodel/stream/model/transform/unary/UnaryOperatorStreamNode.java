/*
 * Base for nodes with at most one parent. A single nullable id is exposed as a predecessor list
 * and count, and equality covers that id. Subclasses here override equals without calling this
 * version, so their equality ignores the parent id.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.unary;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.OperatorStreamNode;

import java.util.List;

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

    public Long getParentNodeId() {
        return this.parentNodeId;
    }

    public void setParentNodeId(final Long parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UnaryOperatorStreamNode)) return false;
        final UnaryOperatorStreamNode other = (UnaryOperatorStreamNode) o;
        // The other object's canEqual must also accept this one, keeping equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$parentNodeId = this.getParentNodeId();
        final Object other$parentNodeId = other.getParentNodeId();
        if (this$parentNodeId == null ? other$parentNodeId != null : !this$parentNodeId.equals(other$parentNodeId))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof UnaryOperatorStreamNode;
    }

    @Override
    public int hashCode() {
        // For example, parent id 7L hashes to 7, giving 1*59+7 = 66, and a null id gives 102.
        final int PRIME = 59;
        int result = 1;
        final Object $parentNodeId = this.getParentNodeId();
        result = result * PRIME + ($parentNodeId == null ? 43 : $parentNodeId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UnaryOperatorStreamNode(parentNodeId=" + this.getParentNodeId() + ")";
    }
}
