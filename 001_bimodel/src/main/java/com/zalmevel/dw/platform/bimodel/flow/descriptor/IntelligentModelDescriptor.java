/*
 * Intelligent model job typed SMART that holds SmartNode objects. Both table getters return fresh
 * empty lists, so no source or sink tables are reported, whatever the nodes hold.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

import java.util.List;

/**
 * 智能模型任务
 */
@Data
public class IntelligentModelDescriptor extends JobDescriptor {

    private List<SmartNode> nodes;

    public IntelligentModelDescriptor() {
        setJobDescriptorType("SMART");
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
