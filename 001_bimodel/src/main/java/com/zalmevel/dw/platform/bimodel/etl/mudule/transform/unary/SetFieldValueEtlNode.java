/*
 * Carries a map from column name to replacement value for a single-input step.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * 替换列的值
 */
@Data
public class SetFieldValueEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     *  key: 列名, value: 替换值
     */
    private Map<String, String> replaces;

    /**
     * Sets the node type to "set".
     */
    public SetFieldValueEtlNode() {
        this.setNodeType("set");
    }

}
