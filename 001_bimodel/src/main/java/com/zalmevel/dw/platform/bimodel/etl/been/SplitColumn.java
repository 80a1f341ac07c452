/*
 * Serializable new-field spec with PivotColumn's type, length, point, nullIf and fill settings,
 * but no source field, keyword or aggregation.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;

import lombok.Data;

@Data
public class SplitColumn   implements Serializable {

    private String newField;

    private FieldType type;

    private int length;

    private int point;

    private String nullIf;

    private String fill;

}
