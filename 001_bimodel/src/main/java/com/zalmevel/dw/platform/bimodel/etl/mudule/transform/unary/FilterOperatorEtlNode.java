/*
 * Filter node holding a list of filter expression strings and a structured condition expression;
 * both start null.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 过滤操作
 * 可使用表达式，也可使用wizard模式
 */
@Data
public class FilterOperatorEtlNode extends UnaryOperatorEtlNode implements Serializable {

    //过滤器表达式
    private List<String> filterExpr;

    //条件表达式
    private CondExpr condExpr ;


    public FilterOperatorEtlNode(){
        // Sets node type "filter" at construction.
        setNodeType("filter");
    }
}
