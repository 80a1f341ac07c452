/*
 * Holds the settings of a single-input step that keeps the chosen columns, drops the named ones,
 * and flags whether unlisted columns are kept.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.SelectColumn;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SelectFieldsEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * 是否保留其他列
     */
    private boolean retainOtherColumns;

    /**
     * 保留的字段
     */
    private List<SelectColumn> selectColumns;

    /**
     * 丢弃的字段
     */
    private List<String> dropColumns;

    /**
     * Fixes the node type to "select" when it is built.
     */
    public SelectFieldsEtlNode() {
        this.setNodeType("select");
    }

}
