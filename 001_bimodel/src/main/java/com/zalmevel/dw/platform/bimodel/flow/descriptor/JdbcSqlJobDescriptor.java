/*
 * JDBC job that runs SQL text against the table set in its JdbcConfig. That table is the only
 * source it reports, and it reports no sinks.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import lombok.Data;

import java.util.List;

/**
 * JDBC任务
 */
@Data
public class JdbcSqlJobDescriptor extends JobDescriptor {

    private JdbcConfig config;
    private String sql;

    public JdbcSqlJobDescriptor() {
        setJobDescriptorType("JDBC");
    }

    @Override
    public List<String> getSourceTables() {
        List<String> tables = Lists.newArrayList();
        // A missing config or table gives an empty list rather than a null entry.
        if (config != null && config.getTable() != null) {
            tables.add(config.getTable());
        }
        return tables;
    }

    @Override
    public List<String> getSinkTables() {
        return Lists.newArrayList();
    }
}
