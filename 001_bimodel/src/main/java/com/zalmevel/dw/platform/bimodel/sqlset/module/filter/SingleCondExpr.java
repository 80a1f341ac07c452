/*
 * A leaf condition that compares one operand with others through a compare function. When
 * combined, it becomes the first operand of a new group.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.filter;

import com.google.common.collect.Lists;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@Data
public class SingleCondExpr extends CondExpr implements Serializable {
    private CompareObj current;
    private CompareFunction func;
    private List<CompareObj> others;

    @Override
    public CondCorrExpr combine(CondExpr o, CondCorrType rel) {
        // Unlike the group version, a null relation throws even when o is null.
        if (rel == null) {
            throw new RuntimeException("Specific relationType must not be null.");
        }
        CondCorrExpr relExp = new CondCorrExpr();
        relExp.setCorr(rel);
        List<CondExpr> exps = Lists.newArrayList();
        exps.add(this);
        // A null o still yields a new group whose only operand is this. For example, x combined
        // with AND[a,b] by AND gives AND[x,a,b].
        if (o != null) {
            // A negated group keeps its own node, so its negation still covers its operands.
            if (o instanceof CondCorrExpr && ((CondCorrExpr) o).getCorr() == rel && !o.isNot()) {
                List<CondExpr> oe = ((CondCorrExpr) o).getExps();
                if (oe != null && !oe.isEmpty()) {
                    exps.addAll(oe);
                }
            } else {
                exps.add(o);
            }
        }
        relExp.setExps(exps);
        return relExp;
    }
}
