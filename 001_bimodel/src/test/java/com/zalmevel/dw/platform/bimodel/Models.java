/*
 * Builds shared fixtures: JDBC connectors with a fixed config and two fields, SQL-chain job
 * descriptors made of such connectors, and model meta info wrapping a job. sqlChain calls jdbc
 * once per table name. meta writes ids into both the job and the meta, so the two agree on the
 * schedule id.
 */
package com.zalmevel.dw.platform.bimodel;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.enums.connect.ConnectorType;
import com.zalmevel.dw.platform.bimodel.enums.connect.JdbcParamEnum;
import com.zalmevel.dw.platform.bimodel.flow.Connector;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.SqlChainJobDescriptor;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Models built the way a caller builds them, shared by the tests.
 */
public final class Models {

    private Models() {
    }

    public static Connector jdbc(String table) {
        Connector connector = new Connector();
        // The connector table gets a "v_" prefix while the table-name option keeps the bare name.
        // The Flink DDL uses v_orders, and the entity table name reads back orders.
        connector.setTable("v_" + table);
        connector.setType(ConnectorType.JDBC);
        connector.getConfig().put(JdbcParamEnum.URL.option, "jdbc:mysql://db.example/dw_test?useSSL=false");
        connector.getConfig().put(JdbcParamEnum.TABLE_NAME.option, table);
        connector.getConfig().put(JdbcParamEnum.USERNAME.option, "dw");
        connector.getConfig().put(JdbcParamEnum.PASSWORD.option, "secret");
        // The Field arguments, as the DDL tests show, are column, type, size, scale, not-null
        // flag, key flag and comment. So id is a not-null key with a comment, and name is a
        // nullable VARCHAR(64).
        connector.addField(new Field("id", "BIGINT", 0, 0, true, true, "主键"));
        connector.addField(new Field("name", "VARCHAR", 64, 0, false, false, null));
        return connector;
    }

    public static SqlChainJobDescriptor sqlChain(List<String> sources, List<String> sinks) {
        SqlChainJobDescriptor job = new SqlChainJobDescriptor();
        job.setSources(sources.stream().map(Models::jdbc).collect(Collectors.toList()));
        job.setSinks(sinks.stream().map(Models::jdbc).collect(Collectors.toList()));
        // Views and UDFs start as empty lists rather than unset.
        job.setViews(Lists.newArrayList());
        job.setUdfs(Lists.newArrayList());
        return job;
    }

    /**
     * All ids derive from one number. For id 3 the job and meta get schedule id 30, the job is
     * named model-3, the meta's model id is 103, and the schedule count starts at 0.
     */
    public static ModelMetaInfo meta(long id, JobDescriptor job, EngineType engine) {
        job.setId(id);
        job.setScheduleId(id * 10);
        job.setJobName("model-" + id);
        ModelMetaInfo meta = new ModelMetaInfo();
        meta.setId(id);
        meta.setModelId(id + 100);
        meta.setScheduleId(id * 10);
        meta.setScheduleNum(0L);
        meta.setEngineType(engine);
        meta.setJob(job);
        return meta;
    }
}
