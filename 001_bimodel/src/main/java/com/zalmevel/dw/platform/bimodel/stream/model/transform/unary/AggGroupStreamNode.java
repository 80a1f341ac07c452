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
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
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
}
