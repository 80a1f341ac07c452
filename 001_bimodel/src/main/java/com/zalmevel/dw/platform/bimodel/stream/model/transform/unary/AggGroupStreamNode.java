/*
 * Describes a grouping and aggregation step over a single parent, and tags itself as "agg" at
 * construction. It holds the group and aggregate field lists, a watermark field name, a grouping
 * type, a window size, an optional timed trigger with its interval, and a flag for querying window
 * time. Only timedTrigger has a default (false). Equality and hashing cover every field declared
 * here, in the same order in both methods, but not the inherited parent id.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.AggField;
import com.zalmevel.dw.platform.bimodel.etl.been.GroupField;
import com.zalmevel.dw.platform.bimodel.stream.been.AggGroupType;
import com.zalmevel.dw.platform.bimodel.stream.been.Time;

import java.io.Serializable;
import java.util.List;

public class AggGroupStreamNode extends UnaryOperatorStreamNode implements Serializable {
    /**
     * Null until set, and compared with List.equals, so order matters.
     */
    private List<GroupField> groupFields;
    private List<AggField> aggFields;
    /**
     * Plain field name, kept as a String and compared by exact text.
     */
    private String waterMarkField;
    private AggGroupType aggGroupType;
    private Time windowSize;
    /**
     * Defaults to false rather than null, so a fresh node compares equal to another fresh node
     * whose flag was never touched.
     */
    private Boolean timedTrigger = false;
    /**
     * Compared and hashed independently of timedTrigger, so two nodes with the trigger off still
     * differ if this value differs.
     */
    private Time timedTriggeringTime;
    /**
     * Unlike timedTrigger it has no default, so it starts as null.
     */
    private Boolean queryWindowTime;

    public AggGroupStreamNode(){
        // Tag set at construction so every instance carries it.
        setNodeType("agg");
    }

    public List<GroupField> getGroupFields() {
        return this.groupFields;
    }

    public List<AggField> getAggFields() {
        return this.aggFields;
    }

    public String getWaterMarkField() {
        return this.waterMarkField;
    }

    public AggGroupType getAggGroupType() {
        return this.aggGroupType;
    }

    public Time getWindowSize() {
        return this.windowSize;
    }

    public Boolean getTimedTrigger() {
        return this.timedTrigger;
    }

    public Time getTimedTriggeringTime() {
        return this.timedTriggeringTime;
    }

    public Boolean getQueryWindowTime() {
        return this.queryWindowTime;
    }

    public void setGroupFields(final List<GroupField> groupFields) {
        this.groupFields = groupFields;
    }

    public void setAggFields(final List<AggField> aggFields) {
        this.aggFields = aggFields;
    }

    public void setWaterMarkField(final String waterMarkField) {
        this.waterMarkField = waterMarkField;
    }

    public void setAggGroupType(final AggGroupType aggGroupType) {
        this.aggGroupType = aggGroupType;
    }

    public void setWindowSize(final Time windowSize) {
        this.windowSize = windowSize;
    }

    public void setTimedTrigger(final Boolean timedTrigger) {
        // Accepts null, which replaces the false default, and equals then treats null as different
        // from false.
        this.timedTrigger = timedTrigger;
    }

    public void setTimedTriggeringTime(final Time timedTriggeringTime) {
        this.timedTriggeringTime = timedTriggeringTime;
    }

    public void setQueryWindowTime(final Boolean queryWindowTime) {
        this.queryWindowTime = queryWindowTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AggGroupStreamNode)) return false;
        final AggGroupStreamNode other = (AggGroupStreamNode) o;
        // Rejects the comparison when the other object's canEqual refuses this one, which keeps
        // equality symmetric with subclasses.
        if (!other.canEqual((Object) this)) return false;
        // The two Boolean flags are compared first, and the same order is used in hashCode.
        final Object this$timedTrigger = this.getTimedTrigger();
        final Object other$timedTrigger = other.getTimedTrigger();
        if (this$timedTrigger == null ? other$timedTrigger != null : !this$timedTrigger.equals(other$timedTrigger)) return false;
        final Object this$queryWindowTime = this.getQueryWindowTime();
        final Object other$queryWindowTime = other.getQueryWindowTime();
        if (this$queryWindowTime == null ? other$queryWindowTime != null : !this$queryWindowTime.equals(other$queryWindowTime)) return false;
        final Object this$groupFields = this.getGroupFields();
        final Object other$groupFields = other.getGroupFields();
        if (this$groupFields == null ? other$groupFields != null : !this$groupFields.equals(other$groupFields)) return false;
        final Object this$aggFields = this.getAggFields();
        final Object other$aggFields = other.getAggFields();
        if (this$aggFields == null ? other$aggFields != null : !this$aggFields.equals(other$aggFields)) return false;
        final Object this$waterMarkField = this.getWaterMarkField();
        final Object other$waterMarkField = other.getWaterMarkField();
        if (this$waterMarkField == null ? other$waterMarkField != null : !this$waterMarkField.equals(other$waterMarkField)) return false;
        final Object this$aggGroupType = this.getAggGroupType();
        final Object other$aggGroupType = other.getAggGroupType();
        if (this$aggGroupType == null ? other$aggGroupType != null : !this$aggGroupType.equals(other$aggGroupType)) return false;
        final Object this$windowSize = this.getWindowSize();
        final Object other$windowSize = other.getWindowSize();
        if (this$windowSize == null ? other$windowSize != null : !this$windowSize.equals(other$windowSize)) return false;
        final Object this$timedTriggeringTime = this.getTimedTriggeringTime();
        final Object other$timedTriggeringTime = other.getTimedTriggeringTime();
        if (this$timedTriggeringTime == null ? other$timedTriggeringTime != null : !this$timedTriggeringTime.equals(other$timedTriggeringTime)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof AggGroupStreamNode;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Boolean.FALSE hashes to 1237, so a fresh node starts with 1*59+1237 = 1296 and then
        // 1296*59+43 = 76507 after the null queryWindowTime. Later steps wrap around on int
        // overflow, which is harmless for hashing.
        final Object $timedTrigger = this.getTimedTrigger();
        result = result * PRIME + ($timedTrigger == null ? 43 : $timedTrigger.hashCode());
        final Object $queryWindowTime = this.getQueryWindowTime();
        result = result * PRIME + ($queryWindowTime == null ? 43 : $queryWindowTime.hashCode());
        final Object $groupFields = this.getGroupFields();
        result = result * PRIME + ($groupFields == null ? 43 : $groupFields.hashCode());
        final Object $aggFields = this.getAggFields();
        result = result * PRIME + ($aggFields == null ? 43 : $aggFields.hashCode());
        final Object $waterMarkField = this.getWaterMarkField();
        result = result * PRIME + ($waterMarkField == null ? 43 : $waterMarkField.hashCode());
        final Object $aggGroupType = this.getAggGroupType();
        result = result * PRIME + ($aggGroupType == null ? 43 : $aggGroupType.hashCode());
        final Object $windowSize = this.getWindowSize();
        result = result * PRIME + ($windowSize == null ? 43 : $windowSize.hashCode());
        final Object $timedTriggeringTime = this.getTimedTriggeringTime();
        result = result * PRIME + ($timedTriggeringTime == null ? 43 : $timedTriggeringTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, which differs from the order used by equals.
        return "AggGroupStreamNode(groupFields=" + this.getGroupFields() + ", aggFields=" + this.getAggFields() + ", waterMarkField=" + this.getWaterMarkField() + ", aggGroupType=" + this.getAggGroupType() + ", windowSize=" + this.getWindowSize() + ", timedTrigger=" + this.getTimedTrigger() + ", timedTriggeringTime=" + this.getTimedTriggeringTime() + ", queryWindowTime=" + this.getQueryWindowTime() + ")";
    }
}
