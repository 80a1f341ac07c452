/*
 * Groups an expression, a boxed Float value that may be null, score text and a ComputeExpression.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import lombok.Data;

@Data
public class Score {
    private String expression;
    private Float num;
    private String scoreExp;
    private ComputeExpression computeExpression;

}
