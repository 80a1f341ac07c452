package com.zalmevel.dw.platform.bimodel.sqlset.module.formula;

import lombok.Getter;

import java.io.Serializable;

/**
 * A formula operand holding a literal value string.
 */
@Getter
public class LiteralFormula extends FormulaExpr implements Serializable {
	private String value;

    public LiteralFormula() {
    }

    public LiteralFormula(String value) {
        this.value = value;
    }
}
