/*
 * RuleNode subtype holding computed expressions both as a String-keyed map and as a list of
 * Calculation entries; this class does not link the two.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import lombok.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Data
public class ComputeNode extends RuleNode {
    /**
     * Both collections start empty rather than null unless a setter replaces them.
     */
    private Map<String, ComputeExpression> calculations = new HashMap<>();
    private List<Calculation> calculationList = new ArrayList<>();


}
