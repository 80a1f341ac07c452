/*
 * Sorts pipeline nodes into four roles by checking, with instanceof, which concrete ETL or
 * streaming node class they belong to. Batch ETL nodes can map to any of the four roles. Streaming
 * nodes never map to SYNC, and root stream and root dimension nodes both count as INPUT. A class
 * outside the checked types raises a RuntimeException naming that class.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.input.RootEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.output.LeafEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.sync.SyncEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.OperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.input.dimension.RootDimensionNode;
import com.zalmevel.dw.platform.bimodel.stream.model.input.stream.RootStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.output.LeafStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.OperatorStreamNode;

import java.io.Serializable;

public enum NodeType implements Serializable {
    INPUT, OUTPUT, TRANSFORM, SYNC;

    /**
     * 获取节点类型
     */
    public static NodeType getNodeType(EtlNode etlNode) {
        // The checks run in order, so the first matching type decides the role.
        if (etlNode instanceof RootEtlNode) {
            return INPUT;
        } else if (etlNode instanceof LeafEtlNode) {
            return OUTPUT;
        } else if (etlNode instanceof OperatorEtlNode) {
            return TRANSFORM;
        } else if (etlNode instanceof SyncEtlNode) {
            return SYNC;
        }
        // Reached for any other subtype; a null etlNode also ends here and fails with
        // NullPointerException on getClass.
        throw new RuntimeException("Unknown NodeType, class:"
                + etlNode.getClass().getName());
    }


    /**
     * 获取节点类型
     */
    public static NodeType getNodeType(StreamNode streamNode) {
        if (streamNode instanceof RootStreamNode || streamNode instanceof RootDimensionNode) {
            return INPUT;
        } else if (streamNode instanceof LeafStreamNode) {
            return OUTPUT;
        } else if (streamNode instanceof OperatorStreamNode) {
            return TRANSFORM;
        }
        throw new RuntimeException("Unknown NodeType, class:"
                + streamNode.getClass().getName());
    }
}
