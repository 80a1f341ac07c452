/*
 * Serializable description of one sort field: its identity, type, owning object and direction.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; Boolean wrappers stay null until set.
 */
@Data
public class OrderByField implements Serializable {
    /**
     * 字段id
     */
    private String fieldId;
    /**
     * 字段名 字段真实名称
     */
    private String fieldName;
    /**
     * 字段别名
     */
    private String fieldAlias;
    /**
     * 字段类型
     */
    private String fieldType;
    /**
     * true 升序
     */
    private Boolean isAsc;
    /**
     * 主对象字段
     */
    private Boolean mainField;
    /**
     * 对象id
     */
    private String objId;

}
