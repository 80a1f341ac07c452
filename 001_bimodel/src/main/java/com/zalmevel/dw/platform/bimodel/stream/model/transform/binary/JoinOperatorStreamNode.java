/*
 * Describes a join between the two parents inherited from the binary node base, and tags itself as
 * "join" at construction. It holds the join type, a condition expression and a list of string
 * pairs. Equality and hashing cover only these three fields and do not include the inherited
 * parent ids or table types.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.binary;

import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.enums.JoinType;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;

import java.io.Serializable;
import java.util.List;

public class JoinOperatorStreamNode extends BinaryOperatorStreamNode implements Serializable {

    /**
     * Null until set, and equals treats null as equal only to another null.
     */
    private JoinType type;
    private CondExpr joinExpr;
    /**
     * String pairs compared element by element, in order, through List.equals.
     */
    private List<Entry<String, String>> relFields;

    public JoinOperatorStreamNode(){
        // Sets the tag in the constructor so every instance carries it without the caller having
        // to set it.
        setNodeType("join");
    }

    public JoinType getType() {
        return this.type;
    }

    public CondExpr getJoinExpr() {
        return this.joinExpr;
    }

    public List<Entry<String, String>> getRelFields() {
        return this.relFields;
    }

    public void setType(final JoinType type) {
        this.type = type;
    }

    public void setJoinExpr(final CondExpr joinExpr) {
        this.joinExpr = joinExpr;
    }

    public void setRelFields(final List<Entry<String, String>> relFields) {
        this.relFields = relFields;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JoinOperatorStreamNode)) return false;
        final JoinOperatorStreamNode other = (JoinOperatorStreamNode) o;
        // Fails when the other object's canEqual rejects this one, which keeps equality symmetric
        // with subclasses.
        if (!other.canEqual((Object) this)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$joinExpr = this.getJoinExpr();
        final Object other$joinExpr = other.getJoinExpr();
        if (this$joinExpr == null ? other$joinExpr != null : !this$joinExpr.equals(other$joinExpr)) return false;
        final Object this$relFields = this.getRelFields();
        final Object other$relFields = other.getRelFields();
        if (this$relFields == null ? other$relFields != null : !this$relFields.equals(other$relFields)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof JoinOperatorStreamNode;
    }

    @Override
    public int hashCode() {
        // Uses the same 59 and 43 scheme as the other nodes. For example, with all three fields
        // null the result is ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $joinExpr = this.getJoinExpr();
        result = result * PRIME + ($joinExpr == null ? 43 : $joinExpr.hashCode());
        final Object $relFields = this.getRelFields();
        result = result * PRIME + ($relFields == null ? 43 : $relFields.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists only this class's fields, not the inherited parents.
        return "JoinOperatorStreamNode(type=" + this.getType() + ", joinExpr=" + this.getJoinExpr() + ", relFields=" + this.getRelFields() + ")";
    }
}
