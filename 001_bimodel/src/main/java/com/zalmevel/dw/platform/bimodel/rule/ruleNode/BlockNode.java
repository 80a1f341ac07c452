/*
 * RuleNode subtype carrying a nested RuleJobDescriptor as its block model, with Lombok-generated
 * accessors and equality.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.zalmevel.dw.platform.bimodel.flow.descriptor.RuleJobDescriptor;
import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import lombok.Data;

@Data
public class BlockNode extends RuleNode {

    RuleJobDescriptor blockModel;
}
