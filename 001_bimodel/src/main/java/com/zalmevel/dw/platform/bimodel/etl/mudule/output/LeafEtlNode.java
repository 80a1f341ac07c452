/*
 * Output node of an ETL job, typed "leaf", with at most one parent. It writes to the table in its
 * JdbcConfig, which EtlCanvasJobDescriptor lists as a sink table.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.output;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 输出节点
 */
@Data
public class LeafEtlNode extends EtlNode implements Serializable {

    private Long parentNodeId;

    private JdbcConfig config;

    public LeafEtlNode() {
        setNodeType("leaf");
    }

    @Override
    public List<Long> getPrevNodeId() {
        // A null parentNodeId yields an empty list rather than a list holding null, keeping it
        // consistent with a parent count of 0.
        return this.parentNodeId == null ? Lists.newArrayList() : Lists.newArrayList(this.parentNodeId);
    }

    @Override
    public Integer getPrevNodeCnt() {
        return this.parentNodeId == null ? 0 : 1;
    }
}
