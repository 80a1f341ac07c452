/*
 * Serializable spec of one pivot output field taken from a source field and keyword, with type,
 * aggregation and formatting settings.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;

import lombok.Data;

@Data
public class PivotColumn   implements Serializable {

    private String newField;

    private String srcField;

    private String keyword;

    private FieldType type;

    private PivotAggType aggType;

    /**
     * length and point default to zero when unset.
     */
    private int length;

    private int point;

    private String nullIf;

    private String fill;

}
