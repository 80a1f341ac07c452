/*
 * Holds one aggregation: the field read, the PivotAggType applied, and newField as the name of the
 * result.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 聚合字段
 */
@Data
public class AggField implements Serializable {
    private String fieldName;
    private String newField;
    private PivotAggType aggType;
}
