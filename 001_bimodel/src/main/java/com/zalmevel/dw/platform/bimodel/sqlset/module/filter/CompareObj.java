/*
 * Holds one side of a comparison: a value plus a tag saying whether that value is a FIELD or a
 * LITERAL.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.filter;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class CompareObj implements Serializable {
	private CompareObjType type;
	private Object value;

	public enum CompareObjType implements Serializable{
		FIELD,LITERAL
	}

	public CompareObj() {
	}

	public CompareObj(CompareObjType type, Object value) {
		this.type = type;
		this.value = value;
	}
}
