/*
 * Single-parent node that keeps rows matching one condition expression, tagged "filter" at
 * construction. Equality and hashing use only that expression, not the inherited parent id.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.unary;

import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import lombok.Data;

@Data
public class FilterStreamNode extends UnaryOperatorStreamNode {
    /**
     * Null until set, and two nodes that both lack a condition compare equal.
     */
    private CondExpr condExpr;

    public FilterStreamNode(){
        // Tag set in the constructor so every instance carries it.
        setNodeType("filter");
    }
}
