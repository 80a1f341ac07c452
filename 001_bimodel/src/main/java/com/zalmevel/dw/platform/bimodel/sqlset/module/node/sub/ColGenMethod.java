/*
 * Abstract base for the ways a new column can be generated: Jackson reads a type name from the
 * JSON to choose the subclass, and each subclass returns its matching GenMethod constant.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import lombok.Data;

import java.io.Serializable;

/**
 * 新增列
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = ColGenMethod.class)
@JsonSubTypes({
        // JSON tagged "case", "date" or "formula" becomes a CaseWhen, DateGen or Formula.
        @JsonSubTypes.Type(value = CaseWhen.class, name = "case"),
        @JsonSubTypes.Type(value = DateGen.class, name = "date"),
        @JsonSubTypes.Type(value = Formula.class, name = "formula")
})
@Data
public abstract class ColGenMethod implements Serializable {
    public abstract GenMethod getGenMethod();

    /**
     * 生成方式
     */
    public enum GenMethod implements Serializable {
        //公式
        FORMULA,

        DATE,

        CASE_WHEN,
    }
}
