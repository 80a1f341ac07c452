/*
 * SQL job built from source and sink connectors, views and UDFs. The table getters map each
 * connector to its entity table name in list order.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.zalmevel.dw.platform.bimodel.flow.Connector;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.Udf;
import com.zalmevel.dw.platform.bimodel.flow.View;
import lombok.Data;

import java.util.List;
import java.util.stream.Collectors;

/**
 * SQL任务
 */
@Data
public class SqlChainJobDescriptor extends JobDescriptor {

    private List<Connector> sources;
    private List<Connector> sinks;
    private List<View> views;
    private List<Udf> udfs;

    public SqlChainJobDescriptor() {
        setJobDescriptorType("SQL");
    }

    @Override
    public List<String> getSourceTables() {
        // Requires sources to be non-null; duplicate table names are kept, one per connector.
        return sources.stream().map(Connector::getEntityTableName).collect(Collectors.toList());
    }

    @Override
    public List<String> getSinkTables() {
        return sinks.stream().map(Connector::getEntityTableName).collect(Collectors.toList());
    }
}
