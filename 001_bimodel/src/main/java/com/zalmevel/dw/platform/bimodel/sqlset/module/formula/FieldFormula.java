/*
 * A formula leaf holding a single string value, with a getter but no setter.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.formula;

import lombok.Getter;

import java.io.Serializable;

@Getter
public class FieldFormula extends FormulaExpr implements Serializable {
	private String value;

    public FieldFormula() {
    }

    public FieldFormula(String value) {
        this.value = value;
    }
}
