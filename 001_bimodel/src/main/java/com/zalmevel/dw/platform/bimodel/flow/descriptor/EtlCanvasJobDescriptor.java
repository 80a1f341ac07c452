/*
 * ETL job described as a flat list of EtlNode objects. Reading relies on EtlNode's own nodeType
 * type info, so a single treeToValue call builds every node as its subclass. The table getters
 * scan the nodes in list order: input nodes give source tables, output nodes give sink tables, and
 * a sync node gives one of each, its source-side table and its destination-side table.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.input.RootEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.output.LeafEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.sync.SyncEtlNode;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import lombok.Data;

import java.util.List;

/**
 * ETL任务
 */
@Data
public class EtlCanvasJobDescriptor extends JobDescriptor {

    private List<EtlNode> nodes;

    public EtlCanvasJobDescriptor() {
        setJobDescriptorType("ETL");
    }

    /**
     * The nodes are read as their own classes by their nodeType.
     */
    public static EtlCanvasJobDescriptor deserialize(JsonNode jsonNode) {
        try {
            // Jackson errors are wrapped as RuntimeException because this static reader declares
            // no exceptions.
            return mapper.treeToValue(jsonNode, EtlCanvasJobDescriptor.class);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<String> getSourceTables() {
        List<String> tables = Lists.newArrayList();
        // Requires nodes to be non-null, and each root or sync node needs its config set for the
        // chained getters; duplicate table names are kept.
        for (EtlNode node : nodes) {
            if (node instanceof RootEtlNode) {
                tables.add(((RootEtlNode) node).getConfig().getTable());
            } else if (node instanceof SyncEtlNode) {
                tables.add(((SyncEtlNode) node).getConf().getSrcConf().getTable());
            }
        }
        return tables;
    }

    @Override
    public List<String> getSinkTables() {
        List<String> tables = Lists.newArrayList();
        // Scans in the same order as getSourceTables, so a sync node appears in both lists.
        for (EtlNode node : nodes) {
            if (node instanceof LeafEtlNode) {
                tables.add(((LeafEtlNode) node).getConfig().getTable());
            } else if (node instanceof SyncEtlNode) {
                tables.add(((SyncEtlNode) node).getConf().getDstConf().getTable());
            }
        }
        return tables;
    }
}
