/*
 * Pairs a variable name with the ComputeExpression that computes it.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import lombok.Data;

@Data
public class Calculation {
    private String var;
    private ComputeExpression computeExpression;

}
