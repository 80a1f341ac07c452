/*
 * Single-parent node that keeps rows matching one condition expression, tagged "filter" at
 * construction. Equality and hashing use only that expression, not the inherited parent id.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.unary;

import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;

public class FilterStreamNode extends UnaryOperatorStreamNode {
    /**
     * Null until set, and two nodes that both lack a condition compare equal.
     */
    private CondExpr condExpr;

    public FilterStreamNode(){
        // Tag set in the constructor so every instance carries it.
        setNodeType("filter");
    }

    public CondExpr getCondExpr() {
        return this.condExpr;
    }

    public void setCondExpr(final CondExpr condExpr) {
        this.condExpr = condExpr;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FilterStreamNode)) return false;
        final FilterStreamNode other = (FilterStreamNode) o;
        // Fails when the other object's canEqual rejects this one, so equality stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$condExpr = this.getCondExpr();
        final Object other$condExpr = other.getCondExpr();
        if (this$condExpr == null ? other$condExpr != null : !this$condExpr.equals(other$condExpr)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof FilterStreamNode;
    }

    @Override
    public int hashCode() {
        // With a null condition the hash is 1*59+43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $condExpr = this.getCondExpr();
        result = result * PRIME + ($condExpr == null ? 43 : $condExpr.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FilterStreamNode(condExpr=" + this.getCondExpr() + ")";
    }
}
