/*
 * Rule job typed RULE that holds RuleNode objects, each resolved by its type name. Both table
 * getters return fresh empty lists.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import lombok.Data;

import java.util.List;

/**
 * 规则任务
 */
@Data
public class RuleJobDescriptor extends JobDescriptor {

    private List<RuleNode> nodes;

    public RuleJobDescriptor() {
        setJobDescriptorType("RULE");
    }

    @Override
    public List<String> getSourceTables() {
        return Lists.newArrayList();
    }

    @Override
    public List<String> getSinkTables() {
        return Lists.newArrayList();
    }
}
