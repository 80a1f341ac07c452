/*
 * A group node that joins several conditions under a single AND or OR relation and can merge with
 * another condition into a new group.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.filter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
public class CondCorrExpr extends CondExpr implements Serializable {

    private CondCorrType corr;
    private List<CondExpr> exps = Lists.newArrayList();

    @JsonIgnore
    public boolean isOr(){
        return corr == CondCorrType.OR;
    }

    @Override
    public CondCorrExpr combine(CondExpr o, CondCorrType rel) {
        // A null operand returns this same instance and skips the null-relation check.
        if (o == null) {
            return this;
        }
        if (rel == null) {
            throw new RuntimeException("Specific relationType must not be null.");
        }
        // The result is always a fresh, non-negated group that reuses the operand objects
        // themselves.
        CondCorrExpr relExp = new CondCorrExpr();
        relExp.setCorr(rel);
        List<CondExpr> exps = Lists.newArrayList();
        // Same relation on both sides and neither negated: flatten the operands into one expression
        if (o instanceof CondCorrExpr && ((CondCorrExpr) o).getCorr() == rel && this.getCorr() == rel
                && !this.isNot() && !o.isNot()) {
            // For example, AND[a,b] combined with AND[c,d] by AND gives AND[a,b,c,d]; by OR, or
            // with either side negated, it gives OR[AND[a,b], AND[c,d]] instead.
            if (this.exps != null && !this.exps.isEmpty()) {
                exps.addAll(this.exps);
            }
            List<CondExpr> oe = ((CondCorrExpr) o).getExps();
            if (oe != null && !oe.isEmpty()) {
                exps.addAll(oe);
            }
        } else {
            // Both sides stay intact here, keeping their own relation and negation.
            exps.add(this);
            exps.add(o);
        }
        relExp.setExps(exps);
        return relExp;
    }
}
