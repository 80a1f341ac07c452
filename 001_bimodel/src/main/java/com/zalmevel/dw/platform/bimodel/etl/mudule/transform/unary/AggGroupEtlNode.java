/*
 * Aggregate-and-group node holding a list of group fields and a list of aggregate fields; both
 * stay null until set.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.AggField;
import com.zalmevel.dw.platform.bimodel.etl.been.GroupField;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 聚合分组节点
 */
@Data
public class AggGroupEtlNode extends UnaryOperatorEtlNode implements Serializable {

    //分组字段
    private List<GroupField>      groupFields;

    //聚合字段
    private List<AggField> aggFields;


    public AggGroupEtlNode(){
        // Node type "agg" identifies this kind of node.
        setNodeType("agg");
    }
}
