/*
 * Extraction node with no parents, typed "sync", whose JdbcSyncConf names both ends.
 * EtlCanvasJobDescriptor reports its source-side table as a source and its destination-side table
 * as a sink.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.sync;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.been.JdbcSyncConf;
import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 抽取节点, 不存在父节点
 */
@Data
public class SyncEtlNode extends EtlNode implements Serializable {

    private JdbcSyncConf conf;

    public SyncEtlNode() {
        setNodeType("sync");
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
