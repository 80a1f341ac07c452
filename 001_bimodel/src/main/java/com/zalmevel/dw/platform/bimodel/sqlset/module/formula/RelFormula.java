/*
 * A binary formula node that applies func to own and other. Either side may be any formula node,
 * so nesting builds compound expressions.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.formula;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class RelFormula extends FormulaExpr implements Serializable {
    private FormulaExpr own;
    private FormulaFunc func;
    private FormulaExpr other;

    public RelFormula() {
    }

    public RelFormula(FormulaExpr own, FormulaFunc func, FormulaExpr other) {
        this.own = own;
        this.func = func;
        this.other = other;
    }
}
