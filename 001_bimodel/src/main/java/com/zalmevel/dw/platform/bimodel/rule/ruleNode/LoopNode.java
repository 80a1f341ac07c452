/*
 * RuleNode subtype pairing an expression string with a nested RuleJobDescriptor loop model,
 * exposed through Lombok accessors.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.zalmevel.dw.platform.bimodel.flow.descriptor.RuleJobDescriptor;
import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import lombok.Data;

@Data
public class LoopNode extends RuleNode {
    private String expression;
    RuleJobDescriptor loopModel;
}
