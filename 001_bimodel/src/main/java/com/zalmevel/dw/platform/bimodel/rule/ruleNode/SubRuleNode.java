/*
 * RuleNode subtype embedding a nested RuleJobDescriptor as its sub-rule model, exposed through
 * Lombok accessors.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.zalmevel.dw.platform.bimodel.flow.descriptor.RuleJobDescriptor;
import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import lombok.Data;

@Data
public class SubRuleNode extends RuleNode {

    RuleJobDescriptor subRuleModel;

}
