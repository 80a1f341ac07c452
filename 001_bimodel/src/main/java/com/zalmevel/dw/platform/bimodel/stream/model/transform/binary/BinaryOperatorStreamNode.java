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

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    public Entry<Long, Long> getParentNodeIds() {
        return this.parentNodeIds;
    }

    public Map<Long, InputTableType> getInputTableTypeMap() {
        return this.inputTableTypeMap;
    }

    public void setParentNodeIds(final Entry<Long, Long> parentNodeIds) {
        this.parentNodeIds = parentNodeIds;
    }

    public void setInputTableTypeMap(final Map<Long, InputTableType> inputTableTypeMap) {
        this.inputTableTypeMap = inputTableTypeMap;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BinaryOperatorStreamNode)) return false;
        final BinaryOperatorStreamNode other = (BinaryOperatorStreamNode) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // cannot compare equal to a plain instance of this class in one direction only.
        if (!other.canEqual((Object) this)) return false;
        final Object this$parentNodeIds = this.getParentNodeIds();
        final Object other$parentNodeIds = other.getParentNodeIds();
        if (this$parentNodeIds == null ? other$parentNodeIds != null : !this$parentNodeIds.equals(other$parentNodeIds))
            return false;
        final Object this$inputTableTypeMap = this.getInputTableTypeMap();
        final Object other$inputTableTypeMap = other.getInputTableTypeMap();
        if (this$inputTableTypeMap == null ? other$inputTableTypeMap != null : !this$inputTableTypeMap.equals(other$inputTableTypeMap))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof BinaryOperatorStreamNode;
    }

    @Override
    public int hashCode() {
        // Uses multiplier 59 and 43 for a null field, over the same fields equals compares. For
        // example, with both fields null the hash is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $parentNodeIds = this.getParentNodeIds();
        result = result * PRIME + ($parentNodeIds == null ? 43 : $parentNodeIds.hashCode());
        final Object $inputTableTypeMap = this.getInputTableTypeMap();
        result = result * PRIME + ($inputTableTypeMap == null ? 43 : $inputTableTypeMap.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BinaryOperatorStreamNode(parentNodeIds=" + this.getParentNodeIds() + ", inputTableTypeMap=" + this.getInputTableTypeMap() + ")";
    }
}
