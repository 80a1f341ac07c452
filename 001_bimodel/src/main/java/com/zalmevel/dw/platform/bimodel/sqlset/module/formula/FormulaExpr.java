/*
 * The base of a serializable arithmetic formula tree; Jackson maps the type names rel, field and
 * literal to its three node classes.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.formula;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@Data
@EqualsAndHashCode
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = FormulaExpr.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = RelFormula.class, name = "rel"),
        @JsonSubTypes.Type(value = FieldFormula.class, name = "field"),
        @JsonSubTypes.Type(value = LiteralFormula.class, name = "literal"),
})
public abstract class FormulaExpr implements Serializable {
	public enum FormulaFunc implements Serializable {
		/**
		 * desc holds each arithmetic function's operator symbol.
		 */
		PLUS("+"),
		SUB("-"),
		MULTI("*"),
		DIV("/"),
		MOD("%");

		public String desc;

		FormulaFunc(String desc) {
			this.desc = desc;
		}
	}
	
}
