/*
 * Input node of an ETL job with no parents, typed "in". It reads from the table in its JdbcConfig,
 * and EtlCanvasJobDescriptor lists that table as a source table.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.input;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 输入节点, 不存在父节点
 */
@Data
public class RootEtlNode extends EtlNode implements Serializable {

    private JdbcConfig config;

    public RootEtlNode() {
        setNodeType("in");
    }

    @Override
    public List<Long> getPrevNodeId() {
        return Lists.newArrayList();
    }

    @Override
    public Integer getPrevNodeCnt() {
        return 0;
    }
}
