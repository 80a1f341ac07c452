/*
 * Names one field kept in the output and the alias it may take.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 保留的字段
 */
@Data
public class SelectColumn implements Serializable {
    private String fieldName;
    private String alias;
}
