/*
 * Holds a derived column computed from the formula expression in expr, and reports FORMULA as its
 * generation method.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub;

import com.zalmevel.dw.platform.bimodel.sqlset.module.formula.FormulaExpr;
import lombok.Data;

import java.io.Serializable;

/**
 * 公式
 *
 */
@Data
public class Formula extends ColGenMethod implements Serializable {
    /**
     * 表达式
     */
    private FormulaExpr     expr;

    @Override
    public GenMethod getGenMethod() {
        return GenMethod.FORMULA;
    }
}
