/*
 * Checks how filter conditions combine and how condition, formula and column-generation trees
 * survive Jackson. In combine, an argument that is a non-negated CondCorrExpr with the same
 * relation is flattened into the result's list after the receiver. A different relation or a
 * negated group stays as one nested element. The serialization test writes trees with
 * JobDescriptor.mapper and reads them back through their base types, checking that each node
 * returns as its concrete subtype.
 */
package com.zalmevel.dw.platform.bimodel.sqlset;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CompareObj;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondCorrExpr;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr.CondCorrType;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.SingleCondExpr;
import com.zalmevel.dw.platform.bimodel.sqlset.module.formula.FieldFormula;
import com.zalmevel.dw.platform.bimodel.sqlset.module.formula.FormulaExpr;
import com.zalmevel.dw.platform.bimodel.sqlset.module.formula.LiteralFormula;
import com.zalmevel.dw.platform.bimodel.sqlset.module.formula.RelFormula;
import com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub.CaseWhen;
import com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub.ColGenMethod;
import com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub.DateGen;
import com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub.Formula;
import com.zalmevel.dw.platform.bimodel.util.JacksonUtil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConditionTest {

    /**
     * Builds the condition field = 1 for the given field name.
     */
    private static SingleCondExpr cond(String field) {
        SingleCondExpr expr = new SingleCondExpr();
        expr.setCurrent(new CompareObj(CompareObj.CompareObjType.FIELD, field));
        expr.setFunc(CondExpr.CompareFunction.EQ);
        expr.setOthers(Lists.newArrayList(new CompareObj(CompareObj.CompareObjType.LITERAL, 1)));
        return expr;
    }

    private static CondCorrExpr corr(CondCorrType rel, CondExpr... exps) {
        CondCorrExpr expr = new CondCorrExpr();
        expr.setCorr(rel);
        expr.setExps(Lists.newArrayList(exps));
        return expr;
    }

    @Test
    void singleCombineFlattensTheSameRelationAndNestsAnother() {
        SingleCondExpr a = cond("a");
        SingleCondExpr b = cond("b");
        SingleCondExpr c = cond("c");

        // a AND (b AND c) flattens to [a, b, c].
        CondCorrExpr and = a.combine(corr(CondCorrType.AND, b, c), CondCorrType.AND);
        assertEquals(Arrays.<CondExpr>asList(a, b, c), and.getExps());

        CondCorrExpr or = corr(CondCorrType.OR, b, c);
        // a AND (b OR c) keeps the OR group whole, giving [a, (b OR c)], and combining with null
        // yields just [a].
        assertEquals(Arrays.<CondExpr>asList(a, or), a.combine(or, CondCorrType.AND).getExps());
        assertEquals(Collections.<CondExpr>singletonList(a), a.combine(null, CondCorrType.OR).getExps());
        CondCorrExpr notAnd = corr(CondCorrType.AND, b, c);
        notAnd.setNot(true);
        // A negated group is nested even though its relation matches.
        assertEquals(Arrays.<CondExpr>asList(a, notAnd), a.combine(notAnd, CondCorrType.AND).getExps());

        // The relation is checked even when the argument is a single condition.
        RuntimeException noRelation = assertThrows(RuntimeException.class, () -> a.combine(b, null));
        assertEquals("Specific relationType must not be null.", noRelation.getMessage());
    }

    @Test
    void corrCombineFlattensOnlyWhenBothSidesShareTheRelation() {
        SingleCondExpr a = cond("a");
        SingleCondExpr b = cond("b");
        SingleCondExpr c = cond("c");
        CondCorrExpr ab = corr(CondCorrType.OR, a, b);

        // Both sides use OR, so (a OR b) combined with (c) gives the flat list [a, b, c].
        assertEquals(Arrays.<CondExpr>asList(a, b, c), ab.combine(corr(CondCorrType.OR, c), CondCorrType.OR).getExps());
        CondCorrExpr notC = corr(CondCorrType.OR, c);
        notC.setNot(true);
        assertEquals(Arrays.<CondExpr>asList(ab, notC), ab.combine(notC, CondCorrType.OR).getExps());
        // A different relation wraps both sides: the result is AND over [(a OR b), c], with the
        // receiver kept whole.
        CondCorrExpr nested = ab.combine(c, CondCorrType.AND);
        assertEquals(CondCorrType.AND, nested.getCorr());
        assertEquals(Arrays.<CondExpr>asList(ab, c), nested.getExps());
        // With nothing to combine, the same instance comes back even when the relation is null,
        // but a null relation with a real argument throws.
        assertSame(ab, ab.combine(null, null));
        assertThrows(RuntimeException.class, () -> ab.combine(c, null));
    }

    @Test
    void expressionTreesReadBackAsTheirSubtypes() throws Exception {
        CondExpr tree = corr(CondCorrType.OR, cond("a"), corr(CondCorrType.AND, cond("b"), cond("c")));
        String json = JobDescriptor.mapper.writeValueAsString(tree);
        CondExpr read = JobDescriptor.mapper.readValue(json, CondExpr.class);
        // Writing the read-back tree yields the same JSON, and the nested group reads back as a
        // CondCorrExpr rather than a single condition.
        assertEquals(json, JobDescriptor.mapper.writeValueAsString(read));
        assertInstanceOf(CondCorrExpr.class, ((CondCorrExpr) read).getExps().get(1));

        // Builds price times 1.1 from a field and a literal joined by MULTI, then reads it back as
        // FormulaExpr to recover each operand's subtype.
        FormulaExpr formula = new RelFormula(new FieldFormula("price"), FormulaExpr.FormulaFunc.MULTI, new LiteralFormula("1.1"));
        RelFormula rel = (RelFormula) JobDescriptor.mapper.readValue(JobDescriptor.mapper.writeValueAsString(formula), FormulaExpr.class);
        assertEquals("price", ((FieldFormula) rel.getOwn()).getValue());
        assertEquals("1.1", ((LiteralFormula) rel.getOther()).getValue());
        assertEquals(FormulaExpr.FormulaFunc.MULTI, rel.getFunc());

        CaseWhen caseWhen = new CaseWhen();
        caseWhen.setSrcField("level");
        caseWhen.setType(CaseWhen.ValueType.NUMBER);
        DateGen date = new DateGen();
        date.setPattern(DateGen.DatePattern.YEAR_MONTH);
        Formula f = new Formula();
        f.setExpr(formula);
        // The anonymous subclass keeps the List<ColGenMethod> element type at runtime, so
        // writerFor serializes the elements as ColGenMethod and deserialize maps them back to
        // CaseWhen, DateGen and Formula.
        TypeReference<List<ColGenMethod>> type = new TypeReference<List<ColGenMethod>>() {
        };
        List<ColGenMethod> methods = JacksonUtil.deserialize(
                JobDescriptor.mapper.writerFor(type).writeValueAsString(Arrays.asList(caseWhen, date, f)), type);
        // The NUMBER type set on CaseWhen comes back through isNumber, and the formula nested in
        // Formula is still a RelFormula.
        assertTrue(((CaseWhen) methods.get(0)).isNumber());
        assertEquals(DateGen.DatePattern.YEAR_MONTH, ((DateGen) methods.get(1)).getPattern());
        assertInstanceOf(RelFormula.class, ((Formula) methods.get(2)).getExpr());
    }
}
