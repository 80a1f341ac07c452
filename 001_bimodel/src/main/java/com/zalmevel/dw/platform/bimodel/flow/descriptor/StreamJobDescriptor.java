/*
 * Stream job described as a list of StreamNode objects, read in one treeToValue call because
 * StreamNode resolves its own subclass by nodeType. Only JDBC input nodes yield source tables and
 * only JDBC output nodes yield sink tables; join, filter and aggregate nodes add nothing.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.input.stream.JdbcRootStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.output.JdbcLeafStreamNode;
import lombok.Data;

import java.util.List;

/**
 * 流计算任务
 */
@Data
public class StreamJobDescriptor extends JobDescriptor {

    private List<StreamNode> nodes;

    public StreamJobDescriptor() {
        setJobDescriptorType("STREAM");
    }

    /**
     * The nodes are read as their own classes by their nodeType.
     */
    public static StreamJobDescriptor deserialize(JsonNode jsonNode) {
        try {
            // Jackson errors are rethrown unchecked, which keeps the signature free of checked
            // exceptions.
            return mapper.treeToValue(jsonNode, StreamJobDescriptor.class);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<String> getSourceTables() {
        List<String> tables = Lists.newArrayList();
        // Tables come out in node order with duplicates kept; nodes must be non-null, and each
        // JDBC input node needs its config set.
        for (StreamNode node : nodes) {
            if (node instanceof JdbcRootStreamNode) {
                tables.add(((JdbcRootStreamNode) node).getConfig().getTable());
            }
        }
        return tables;
    }

    @Override
    public List<String> getSinkTables() {
        List<String> tables = Lists.newArrayList();
        for (StreamNode node : nodes) {
            if (node instanceof JdbcLeafStreamNode) {
                tables.add(((JdbcLeafStreamNode) node).getConfig().getTable());
            }
        }
        return tables;
    }
}
