/*
 * Abstract base for stream input nodes that makes them roots of the node graph: both predecessor
 * accessors report none.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.input.stream;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import lombok.Data;

import java.util.List;

/**
 * @Description : 流模型 - 输入节点
 */
@Data
public abstract class RootStreamNode extends StreamNode {

    /**
     * 不存在父节点
     */
    @Override
    public List<Long> getPrevNodeId() {
        // A new empty list is returned on each call.
        return Lists.newArrayList();
    }

    /**
     * 前一节点数量为0
     */
    @Override
    public Integer getPrevNodeCnt() {
        // Zero rather than null, so unboxing to int cannot throw.
        return 0;
    }

}
