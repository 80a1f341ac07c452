/*
 * Up-down join node holding the join type and a condition expression over its two upstream nodes;
 * the older list of field pairs is kept but deprecated.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.binary;

import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.enums.JoinType;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 上下联合节点
 */
@Data
public class UpDownJoinOperatorEtlNode extends BinaryOperatorEtlNode implements Serializable {

    //联合类型
    private JoinType             type      ;

    //关联字段  废弃
    @Deprecated
    private List<Entry<String,String>> relFields ;

    //关联表达式
    private CondExpr joinExpr ;


    public UpDownJoinOperatorEtlNode(){
        // Every instance is tagged with node type "ud" at construction.
        setNodeType("ud");
    }
}
