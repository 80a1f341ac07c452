/*
 * Describes one accumulator report for a node: the node id, whether the report counts input or
 * output, and the amount to add.
 */
package com.zalmevel.dw.platform.bimodel.etl.metrics;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
/**
 * 节点累加器上报项
 */
public class NodeAccInputOption implements Serializable {

    private Long nodeId;

    private AccItem accItem;

    /**
     * Defaults to 1, so the no-argument and two-argument constructors report a step of one.
     */
    private Long incr = 1L;

    public NodeAccInputOption(Long nodeId, AccItem accItem) {
        this.nodeId = nodeId;
        this.accItem = accItem;
    }

    public NodeAccInputOption(Long nodeId, AccItem accItem, Long incr) {
        this.nodeId = nodeId;
        this.accItem = accItem;
        this.incr = incr;
    }

    public enum AccItem implements Serializable {
        INPUT, OUTPUT
    }
}
