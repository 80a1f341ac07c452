/*
 * Holds a derived column defined by a source field, a list of value pairs and a default value,
 * with ValueType telling whether those values are strings or numbers; it reports CASE_WHEN as its
 * generation method.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.dw.platform.bimodel.been.Entry;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * case when
 */
@Data
public class CaseWhen extends ColGenMethod implements Serializable {

    /**
     * 原字段
     */
    private String                  srcField;
    /**
     * 值类型
     */
    private ValueType               type;
    /**
     * 值映射
     */
    private List<Entry<Object, Object>> valueMapping;
    /**
     * 默认值
     */
    private Object                  defaultValue;

    @Override
    public GenMethod getGenMethod() {
        return GenMethod.CASE_WHEN;
    }

    @JsonIgnore
    public boolean isNumber() {
        return type == ValueType.NUMBER;
    }

    /**
     * 值类型
     */
    public enum ValueType implements Serializable {
        //字符串
        STRING,
        //数字
        NUMBER,
    }
}
