/*
 * One column to unpivot: the source fieldName paired with its newField name.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 解旋转列
 */
@Data
public class UnpivotColumn implements Serializable {
    private String fieldName;
    private String newField;
}
