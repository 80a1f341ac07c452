/*
 * Runs a console walk-through of the platform client APIs against an in-process HTTP server on a
 * free port. A Spring context receives the server address twice, as the dw.job.manage.api.domain
 * property and as a RestClient bean. The example then builds canvas and SQL-chain job descriptors
 * and registers, runs and queries a model through ModelMetaManagerApi. Next it schedules three SQL
 * models whose tables feed one another with a WorkflowGraph, prints MySQL DDL, posts a sync run
 * and copies two datasets. Each step prints what it got back, and the context and server are
 * closed at the end.
 */
package com.zalmevel.dw.example;

import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.enums.connect.ConnectorType;
import com.zalmevel.dw.platform.bimodel.enums.connect.JdbcParamEnum;
import com.zalmevel.dw.platform.bimodel.flow.Canvas;
import com.zalmevel.dw.platform.bimodel.flow.Connector;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SinkVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SourceVertex;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CanvasTopologyDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.SqlChainJobDescriptor;
import com.zalmevel.dw.platform.bimodel.run.TaskVertex;
import com.zalmevel.dw.platform.bimodel.run.WorkflowGraph;
import com.zalmevel.dw.platform.bimodel.run.exec.TestModelExecEngine;
import com.zalmevel.dw.platform.bimodel.schedule.ModelMetaManagerApi;
import com.zalmevel.dw.pubapi.utils.SapiForSqlToolUtils;
import com.zalmevel.dw.stub.PlatformStubServer;
import com.zalmevel.dw.sync.entity.SyncConfig;
import com.zalmevel.dw.sync.entity.dbconn.DatabaseConn;
import com.zalmevel.dw.sync.entity.dbconn.SyncJdbcConfig;
import com.zalmevel.dw.sync.entity.enums.DatabaseTypeEnum;
import com.zalmevel.dw.sync.entity.enums.SyncTypeEnum;
import com.zalmevel.dw.sync.entity.flink.FieldInfo;
import com.zalmevel.dw.sync.util.CreatTableUtils;
import com.zalmevel.dw.sync.util.SyncTaskManagerHttpUrl;
import com.zalmevel.framework.remote.client.rest.RestClient;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The three parts used as the platform uses them, against the stand-in server from stubs/.
 */
public class PlatformExample {

    public static void main(String[] args) throws Exception {
        // slf4j's simple logger reads this property when it initializes, so it must be set before
        // the first logger is created.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "error");
        PlatformStubServer server = new PlatformStubServer(0);
        server.start();
        String host = "127.0.0.1:" + server.getPort();
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // addFirst gives this source precedence over every other property source; it must be in
        // place before refresh, when the beans are created.
        context.getEnvironment().getPropertySources().addFirst(
                new MapPropertySource("platform", Collections.singletonMap("dw.job.manage.api.domain", host)));
        context.registerBean(RestClient.class, () -> new RestClient("http://" + host));
        context.register(ModelMetaManagerApi.class, SapiForSqlToolUtils.class);
        context.refresh();

        System.out.println("== Models");
        SqlChainJobDescriptor sql = sqlChain(Arrays.asList("orders"), Arrays.asList("dw_custom_1"));
        CanvasTopologyDescriptor canvas = new CanvasTopologyDescriptor();
        canvas.setCanvas(new Canvas());
        SourceVertex source = new SourceVertex();
        source.setId(1L);
        source.setConnector(connector("orders"));
        // Listing the source's id 1 as the sink's parent links the two vertices.
        SinkVertex sink = new SinkVertex();
        sink.setId(2L);
        sink.setParentIds(Collections.singletonList(1L));
        sink.setConnector(connector("order_report"));
        canvas.getCanvas().addVertex(source);
        canvas.getCanvas().addVertex(sink);
        // The JSON is read back through the generic JobDescriptor.deserialize, and printing
        // whether re-serializing gives the same text checks the round trip.
        String json = canvas.toJson();
        JobDescriptor read = JobDescriptor.deserialize(json);
        System.out.println("canvas JSON: " + json);
        System.out.println("read back as " + read.getClass().getSimpleName() + ", reads " + read.getSourceTables()
                + ", writes " + read.getSinkTables() + ", same JSON: " + json.equals(read.toJson()));
        System.out.println("SQL chain reads " + sql.getSourceTables() + ", writes " + sql.getSinkTables());

        System.out.println("== Model manager");
        ModelMetaManagerApi api = context.getBean(ModelMetaManagerApi.class);
        // meta gives this canvas model schedule id 10 and source type CANVAS.
        ModelMetaInfo meta = meta(1L, canvas);
        System.out.println("add: " + api.addModel(meta).getData());
        System.out.println("run, job id: " + api.runModel(meta).getData());
        System.out.println("state: " + api.queryModelState(1L).getData());

        System.out.println("== Schedule");
        // Model 4 reads dw_custom_2 and dw_custom_3, which models 2 and 3 write, so it appears
        // first in the list but consumes their output; the printed layer index shows where the
        // graph places each model.
        List<ModelMetaInfo> batch = Arrays.asList(
                meta(4L, sqlChain(Arrays.asList("dw_custom_2", "dw_custom_3"), Arrays.asList("summary"))),
                meta(2L, sqlChain(Arrays.asList("orders"), Arrays.asList("dw_custom_2"))),
                meta(3L, sqlChain(Arrays.asList("payments"), Arrays.asList("dw_custom_3"))));
        WorkflowGraph graph = new WorkflowGraph();
        graph.addModelExecEngine(new TestModelExecEngine());
        List<TaskVertex> vertices = graph.buildModelScheduleGraph(batch);
        graph.execModelScheduleGraph(vertices);
        for (TaskVertex vertex : vertices) {
            System.out.println("model " + vertex.getMetaId() + ": layer " + vertex.getLayerIndex() + ", " + vertex.getStatus()
                    + ", failed " + vertex.getFailTimes() + " times");
        }

        System.out.println("== Sync");
        FieldInfo id = new FieldInfo();
        id.setName("id");
        id.setType("bigint");
        id.setIsPrimaryKey(true);
        id.setIsNull(false);
        FieldInfo name = new FieldInfo();
        name.setName("name");
        name.setType("varchar(64)");
        name.setIsPrimaryKey(false);
        name.setIsNull(true);
        // Prints MySQL DDL for the table dw.orders, with a non-null key id and a nullable name
        // column.
        System.out.println(CreatTableUtils.getDDl(DatabaseTypeEnum.MYSQL, Arrays.asList(id, name), "orders", "dw"));
        // Only runId, the two connections and the sync type are set; every other field keeps its
        // default.
        SyncConfig config = new SyncConfig();
        config.setRunId("sync-orders");
        config.setSourceConn(conn(SyncJdbcConfig.MYSQL_CJ, "jdbc:mysql://source.example/shop"));
        config.setTargetConn(conn(SyncJdbcConfig.DORIS, "jdbc:mysql://warehouse.example/dw"));
        config.setSyncType(SyncTypeEnum.FULL);
        // Posts the config to the run path and prints the raw answer.
        System.out.println("sync run: " + SyncTaskManagerHttpUrl.getHttpRequestResult("http://" + host + SyncTaskManagerHttpUrl.run.url, config));

        System.out.println("== Dataset copy");
        SimpleEmployee emp = new SimpleEmployee();
        emp.setId(9L);
        emp.setTenantKey("tenant-a");
        // Copies datasets 11 and 12 for tenant-a; the result maps each old id to its new one.
        System.out.println("copies: " + context.getBean(SapiForSqlToolUtils.class)
                .copyDatasetToSapi(Arrays.asList(11L, 12L), Collections.singletonMap("11", "12"), emp));

        context.close();
        server.stop();
    }

    /**
     * Every connector is a JDBC connector at the same URL, with a table option equal to its table
     * and one BIGINT field named id.
     */
    private static Connector connector(String table) {
        Connector connector = new Connector();
        connector.setTable(table);
        connector.setType(ConnectorType.JDBC);
        connector.getConfig().put(JdbcParamEnum.URL.option, "jdbc:mysql://warehouse.example/dw");
        connector.getConfig().put(JdbcParamEnum.TABLE_NAME.option, table);
        connector.addField(new Field("id", "BIGINT", 0, 0, true, true, null));
        return connector;
    }

    /**
     * Turns each table name into a connector, and these become the chain's sources and sinks.
     */
    private static SqlChainJobDescriptor sqlChain(List<String> sources, List<String> sinks) {
        SqlChainJobDescriptor job = new SqlChainJobDescriptor();
        job.setSources(Arrays.asList(sources.stream().map(PlatformExample::connector).toArray(Connector[]::new)));
        job.setSinks(Arrays.asList(sinks.stream().map(PlatformExample::connector).toArray(Connector[]::new)));
        return job;
    }

    /**
     * The schedule id is ten times the id, for example 20 for model 2, and is set on both the job
     * and the meta; the source type follows the descriptor class, CANVAS or SQL.
     */
    private static ModelMetaInfo meta(Long id, JobDescriptor job) {
        job.setScheduleId(id * 10);
        job.setSourceType(job instanceof CanvasTopologyDescriptor ? JobSourceType.CANVAS : JobSourceType.SQL);
        ModelMetaInfo meta = new ModelMetaInfo();
        meta.setId(id);
        meta.setModelId(id);
        meta.setScheduleId(id * 10);
        meta.setScheduleNum(0L);
        meta.setEngineType(EngineType.TEST);
        meta.setJob(job);
        return meta;
    }

    /**
     * Unlike the sync test, this sets no username or password.
     */
    private static DatabaseConn conn(SyncJdbcConfig type, String url) {
        DatabaseConn conn = new DatabaseConn();
        conn.setType(type);
        conn.setUrl(url);
        return conn;
    }
}
