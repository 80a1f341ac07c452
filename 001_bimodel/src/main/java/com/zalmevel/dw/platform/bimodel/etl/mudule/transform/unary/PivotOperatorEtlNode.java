/*
 * Holds the settings of a single-input pivot step: the grouping columns, the one column to pivot
 * on, and the measure columns. Lombok generates its accessors.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.PivotColumn;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PivotOperatorEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * 维度的字段列表
     */
    private List<String> groupColumns;

    /**
     * pivot的字段
     */
    private String pivotColumn;

    /**
     * 指标列名
     */
    private List<PivotColumn> itemColumns;

    /**
     * Gives every pivot node the type "row" when it is built.
     */
    public PivotOperatorEtlNode() {
        this.setNodeType("row");
    }

}
