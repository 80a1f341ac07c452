/*
 * Sort node holding a list of OrderColumn entries, tagged "order" at construction.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.OrderColumn;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 排序节点
 */
@Data
public class OrderOperatorEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * Null until set; no empty list is created by default.
     */
    private List<OrderColumn> orderColumns;


    public OrderOperatorEtlNode(){
        setNodeType("order");
    }
}
