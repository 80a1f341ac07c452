/*
 * Describes splitting one source column on a delimiter string into the listed new columns, with a
 * flag for whether the number of splits is limited.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.SplitColumn;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 一列拆分为多列
 */
@Data
public class SplitFieldsEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * 需要拆分的列名
     */
    private String srcField;

    /**
     * 拆分符号
     */
    private String delimiter;

    /**
     * 是否限制拆分数量
     */
    private boolean limit;

    /**
     * 新增列
     */
    private List<SplitColumn> newFields;

    /**
     * Tags the node "split" when it is built.
     */
    public SplitFieldsEtlNode() {
        this.setNodeType("split");
    }

}
