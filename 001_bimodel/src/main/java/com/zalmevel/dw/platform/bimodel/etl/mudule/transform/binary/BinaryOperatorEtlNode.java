/*
 * Binary operator node base that keeps exactly two upstream node ids in one pair and reports them
 * as a list and a count.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.binary;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.OperatorEtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 二元操作节点基类
 */
@Data
public abstract class BinaryOperatorEtlNode extends OperatorEtlNode implements Serializable {

    private Entry<Long,Long> parentNodeIds ;


    @Override
    public List<Long> getPrevNodeId() {
        // Returns a new list on each call: empty when the pair is unset, else f0 then f1.
        return parentNodeIds==null?Lists.newArrayList():Lists.newArrayList(parentNodeIds.f0,parentNodeIds.f1);
    }

    @Override
    public Integer getPrevNodeCnt() {
        // The count is 2 whenever the pair is set, even if a value inside it is null.
        return parentNodeIds==null?0:2;
    }
}
