/*
 * Names one field to group rows by; Lombok generates the accessors.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 分组字段
 */
@Data
public class GroupField implements Serializable {
    private String fieldName;
}
