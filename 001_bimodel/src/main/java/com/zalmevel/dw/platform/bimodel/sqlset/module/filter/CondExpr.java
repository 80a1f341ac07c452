/*
 * The base of a serializable condition tree: each node can be negated and combined with another
 * node under AND or OR. Jackson picks the concrete node class from a type name.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.filter;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@EqualsAndHashCode
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = CondExpr.class)
@JsonSubTypes(
        {
                // "corr" and "expr" are the type ids written to and read from JSON for the two
                // node kinds.
                @JsonSubTypes.Type(value = CondCorrExpr.class, name = "corr"),
                @JsonSubTypes.Type(value = SingleCondExpr.class, name = "expr"),
        }
)
public abstract class CondExpr implements Serializable {
    // When set, combining never flattens this node into a sibling group, so the negation still
    // applies to all of its operands.
    private boolean not;

    abstract CondCorrExpr combine(CondExpr other, CondCorrType rel);

    public enum CondCorrType implements Serializable {
        OR(" OR ", "或"), AND(" AND ", "且");
        /**
         * The SQL joiner is padded with spaces on both sides, and desc is a display label.
         */
        public String use;
        public String desc;
        CondCorrType(String use, String desc) {
            this.desc = desc;
            this.use = use;
        }
    }

    public enum CompareFunction implements Serializable {
        IS_NULL("IS NULL"),
        IS_NOT_NULL("IS NOT NULL"),

        GT("大于"),
        GTE("大于等于"),
        LT("小于"),
        LTE("小于等于"),

        EQ("等于"),
        NEQ("不等于"),
        CONTAINS("包含"),
        START_WITH("以...开始"),
        END_WITH("以...结尾"),
        RANGE("BETWEEN {0} AND {1}"),
        IN("IN (...)");

        public String desc;

        CompareFunction(String desc) {
            this.desc = desc;
        }
    }
}
