/*
 * Abstract base for dimension input nodes that makes them roots of the node graph, overriding both
 * predecessor accessors from StreamNode to report no predecessors.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.input.dimension;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import lombok.Data;

import java.util.List;

/**
 * @Description : 节点模型 - 输入节点 - 维度柔性表节点
 */
@Data
public abstract class RootDimensionNode extends StreamNode {

    /**
     * 不存在父节点
     */
    @Override
    public List<Long> getPrevNodeId() {
        // Guava builds a new empty ArrayList on each call, so a caller that adds to it changes no
        // other node.
        return Lists.newArrayList();
    }

    /**
     * 前一节点数量为0
     */
    @Override
    public Integer getPrevNodeCnt() {
        return 0;
    }

}
