/*
 * Base for nodes with any number of upstream nodes; one id list backs both the returned ids and
 * the count.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.multi;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.OperatorEtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 多元操作节点
 */
@Data
public abstract class MultiOperatorEtlNode extends OperatorEtlNode implements Serializable {

    private List<Long>          parentNodeIds ;

    @Override
    public List<Long> getPrevNodeId() {
        // Hands back a fresh copy, so callers can change it without touching the field.
        return parentNodeIds==null?Lists.newArrayList():Lists.newArrayList(parentNodeIds);
    }

    @Override
    public Integer getPrevNodeCnt() {
        // A null list counts as zero, matching the empty list returned above.
        return parentNodeIds==null?0:parentNodeIds.size();
    }
}
