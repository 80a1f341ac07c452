/*
 * Models a stream node fed by exactly two parent nodes. The parents are held as one pair, and both
 * the predecessor list and the predecessor count are derived from that pair. Input table types are
 * kept in a map keyed by node id. Equality and hashing use only the two fields declared here, and
 * the canEqual check keeps comparisons with subclasses symmetric.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.binary;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.enums.streaming.InputTableType;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.OperatorStreamNode;
import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Data
public abstract class BinaryOperatorStreamNode extends OperatorStreamNode implements Serializable {

    /**
     * Pair of parent ids. f0 is reported first and f1 second, and null means no parents have been
     * assigned yet.
     */
    private Entry<Long, Long> parentNodeIds;
    /**
     * Starts as an empty map, so reads see no entries rather than null unless a caller passes null
     * to the setter.
     */
    private Map<Long, InputTableType> inputTableTypeMap = new HashMap<>();

    @Override
    public List<Long> getPrevNodeId() {
        // Builds a new list on every call, so callers may modify it freely. Once the pair is set,
        // the list always has two elements in the order f0, f1, even if either id inside the pair
        // is null.
        return parentNodeIds == null ? Lists.newArrayList() : Lists.newArrayList(parentNodeIds.f0, parentNodeIds.f1);
    }

    @Override
    public Integer getPrevNodeCnt() {
        // Depends only on whether the pair is set, not on its contents, so it matches the size of
        // the list from getPrevNodeId.
        return parentNodeIds == null ? 0 : 2;
    }
}
