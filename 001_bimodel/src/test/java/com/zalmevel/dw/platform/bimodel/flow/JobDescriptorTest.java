/*
 * Builds one job descriptor of each kind with enough content, and checks that a JSON round trip
 * keeps the concrete class of each descriptor and of its nested nodes. It also checks how
 * deserialize refuses a missing or unknown type, and which source and sink tables each model
 * reports. everySubtype reads the Jackson subtype list on a node base class, so that every
 * registered node class is built. etl and stream then fill in what their nodes need. everyType
 * gathers all descriptors and sets their shared fields before the round-trip test.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.Models;
import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.enums.CodeSnippetType;
import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.enums.JoinType;
import com.zalmevel.dw.platform.bimodel.etl.been.JdbcSyncConf;
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConnect;
import com.zalmevel.dw.platform.bimodel.etl.connector.WriteMode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.input.RootEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.output.LeafEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.sync.SyncEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.multi.UnionOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.flow.canvas.FilterVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.JoinVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SinkVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SourceVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.Vertex;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CanvasTopologyDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CodeSnippetJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.EtlCanvasJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.IntelligentModelDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JarProgramJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JdbcSqlJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.RuleJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.StreamJobDescriptor;
import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.BlockNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.ComputeExpression;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.ComputeNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.LoopNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.RestClientData;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.RestNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.SubRuleNode;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CompareObj;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.SingleCondExpr;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.input.stream.JdbcRootStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.output.JdbcLeafStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.binary.JoinOperatorStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.unary.FilterStreamNode;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JobDescriptorTest {

    /**
     * A MySQL config holding only type, URL, user and table. Its table is what the ETL, stream and
     * JDBC SQL jobs report as source or sink tables.
     */
    static JdbcConfig config(String table) {
        JdbcConfig config = new JdbcConfig();
        config.setType(JdbcConnect.MYSQL_CJ);
        config.setUrl("jdbc:mysql://db.example/dw_test");
        config.setUser("dw");
        config.setTable(table);
        return config;
    }

    static CanvasTopologyDescriptor canvas() {
        // The source and sink connectors come from Models.jdbc, so their table-name options orders
        // and orders_custom_1 are what the table lookups return.
        SourceVertex source = new SourceVertex();
        source.setId(1L);
        source.setConnector(Models.jdbc("orders"));
        FilterVertex filter = new FilterVertex();
        filter.setId(2L);
        filter.setParentIds(Lists.newArrayList(1L));
        filter.setCondition("amount > 0");
        // The join vertex has no parents; only its class and join type have to survive the round
        // trip.
        JoinVertex join = new JoinVertex();
        join.setId(3L);
        join.setJoinType(JoinType.LEFT);
        SinkVertex sink = new SinkVertex();
        sink.setId(4L);
        sink.setConnector(Models.jdbc("orders_custom_1"));
        CanvasTopologyDescriptor job = new CanvasTopologyDescriptor();
        job.setCanvas(new Canvas());
        // Vertices go in through addVertex, so each needs a distinct non-null id.
        Arrays.asList(source, filter, join, sink).forEach(job.getCanvas()::addVertex);
        job.setUdfs(Lists.newArrayList(new Udf("md5", "/udf/md5.jar", null)));
        return job;
    }

    /** Every node type by its Jackson name, each tagged by its own constructor. */
    static <T> List<T> everySubtype(Class<T> base) throws Exception {
        List<T> nodes = Lists.newArrayList();
        // Ids run from 1 in the order the annotation lists the subtypes.
        long id = 1;
        // Reads @JsonSubTypes on the base class; a base without it makes getAnnotation return null
        // and this line throw NullPointerException. Each listed class is built through its no-arg
        // constructor.
        for (JsonSubTypes.Type type : base.getAnnotation(JsonSubTypes.class).value()) {
            T node = base.cast(type.value().getDeclaredConstructor().newInstance());
            // Only ETL and stream nodes get ids and have getNodeType compared to their Jackson
            // name. Other bases, such as SmartNode, are built and added as they are.
            if (node instanceof EtlNode) {
                ((EtlNode) node).setId(id++);
                assertEquals(type.name(), ((EtlNode) node).getNodeType());
            } else if (node instanceof StreamNode) {
                ((StreamNode) node).setId(id++);
                assertEquals(type.name(), ((StreamNode) node).getNodeType());
            }
            nodes.add(node);
        }
        return nodes;
    }

    /**
     * Root and leaf nodes get configs whose tables become the source and sink tables, and the sync
     * node adds one of each. The union node gets parents 1 and 2, which the round trip must keep.
     */
    static EtlCanvasJobDescriptor etl() throws Exception {
        EtlCanvasJobDescriptor job = new EtlCanvasJobDescriptor();
        job.setNodes(everySubtype(EtlNode.class));
        for (EtlNode node : job.getNodes()) {
            if (node instanceof RootEtlNode) {
                ((RootEtlNode) node).setConfig(config("src_custom_1"));
            } else if (node instanceof LeafEtlNode) {
                ((LeafEtlNode) node).setConfig(config("dst_custom_2"));
            } else if (node instanceof SyncEtlNode) {
                JdbcSyncConf conf = new JdbcSyncConf();
                conf.setSrcConf(config("sync_src"));
                conf.setDstConf(config("sync_dst"));
                conf.setWriteMode(WriteMode.OVERWRITE);
                ((SyncEtlNode) node).setConf(conf);
            } else if (node instanceof UnionOperatorEtlNode) {
                ((UnionOperatorEtlNode) node).setParentNodeIds(Lists.newArrayList(1L, 2L));
            }
        }
        return job;
    }

    /**
     * The JDBC root and leaf give the stream's single source and sink tables. The join gets a pair
     * of parents and the filter a GT condition on the field amount.
     */
    static StreamJobDescriptor stream() throws Exception {
        StreamJobDescriptor job = new StreamJobDescriptor();
        job.setNodes(everySubtype(StreamNode.class));
        for (StreamNode node : job.getNodes()) {
            if (node instanceof JdbcRootStreamNode) {
                ((JdbcRootStreamNode) node).setConfig(config("events"));
            } else if (node instanceof JdbcLeafStreamNode) {
                ((JdbcLeafStreamNode) node).setConfig(config("event_stats"));
                ((JdbcLeafStreamNode) node).setWriteDataMode(WriteMode.APPEND);
            } else if (node instanceof JoinOperatorStreamNode) {
                ((JoinOperatorStreamNode) node).setParentNodeIds(new Entry<>(1L, 2L));
            } else if (node instanceof FilterStreamNode) {
                SingleCondExpr cond = new SingleCondExpr();
                cond.setCurrent(new CompareObj(CompareObj.CompareObjType.FIELD, "amount"));
                cond.setFunc(CondExpr.CompareFunction.GT);
                ((FilterStreamNode) node).setCondExpr(cond);
            }
        }
        return job;
    }

    /**
     * Builds a rule model with a REST node at index 0 and a compute node at index 1. For depth
     * above 0 it adds a loop, a block and a sub-rule node at indexes 2 to 4, each holding a model
     * one level shallower. Every level makes three recursive calls, so rule(2) builds 1 + 3 + 9 =
     * 13 rule models.
     */
    static RuleJobDescriptor rule(int depth) {
        RestClientData data = new RestClientData();
        data.setUrl("http://rules.example/check");
        data.setMethod("POST");
        RestNode rest = new RestNode();
        rest.setId(1L);
        rest.setRestClientData(data);
        ComputeExpression expression = new ComputeExpression();
        expression.setFormulaId(7L);
        expression.setFormulaStr("a + 1");
        ComputeNode compute = new ComputeNode();
        compute.setId(2L);
        // Variable a maps to formula 7, which the round-trip test reads back two levels down.
        compute.getCalculations().put("a", expression);
        List<RuleNode> nodes = Lists.newArrayList(rest, compute);
        if (depth > 0) {
            LoopNode loop = new LoopNode();
            loop.setId(3L);
            loop.setExpression("i < 3");
            loop.setLoopModel(rule(depth - 1));
            BlockNode block = new BlockNode();
            block.setId(4L);
            block.setBlockModel(rule(depth - 1));
            SubRuleNode sub = new SubRuleNode();
            sub.setId(5L);
            sub.setSubRuleModel(rule(depth - 1));
            nodes.addAll(Arrays.asList(loop, block, sub));
        }
        RuleJobDescriptor job = new RuleJobDescriptor();
        job.setNodes(nodes);
        return job;
    }

    /**
     * Returns nine descriptors, one per kind built here: canvas, SQL chain, jar program, code
     * snippet, ETL, JDBC SQL, intelligent model, rule and stream.
     */
    static List<JobDescriptor> everyType() throws Exception {
        JarProgramJobDescriptor jar = new JarProgramJobDescriptor();
        jar.setJarPath("/user/flink/program/wordcount.jar");
        jar.setMainClass("demo.WordCount");
        jar.setArgs(Lists.newArrayList("--input", "/tmp/in"));
        CodeSnippetJobDescriptor code = new CodeSnippetJobDescriptor();
        code.setCodeType(CodeSnippetType.SCALA);
        code.setCode("println(1)");
        JdbcSqlJobDescriptor jdbc = new JdbcSqlJobDescriptor();
        jdbc.setConfig(config("accounts"));
        jdbc.setSql("select * from accounts");
        IntelligentModelDescriptor smart = new IntelligentModelDescriptor();
        smart.setNodes(everySubtype(SmartNode.class));
        List<JobDescriptor> jobs = Arrays.asList(canvas(), Models.sqlChain(Arrays.asList("a"), Arrays.asList("b")),
                jar, code, etl(), jdbc, smart, rule(2), stream());
        for (JobDescriptor job : jobs) {
            // Every job gets id 9, source type SQL and one conf entry, so the fields shared by all
            // descriptors are written and read back too.
            job.setId(9L);
            job.setSourceType(JobSourceType.SQL);
            job.getConf().put("option.exec.prod.queue", "prod");
        }
        return jobs;
    }

    private static List<Class<?>> classes(List<?> items) {
        // Maps items to their runtime classes, so two node lists compare by concrete type rather
        // than by node equality.
        return items.stream().map(Object::getClass).collect(Collectors.toList());
    }

    @Test
    void everyTypeReadsBackAsItsOwnClassesAndWritesTheSameJson() throws Exception {
        for (JobDescriptor job : everyType()) {
            // The same text must come back from writing the read object, and fromJson must give
            // the same result as deserialize.
            String json = job.toJson();
            JobDescriptor read = JobDescriptor.deserialize(json);
            assertEquals(job.getClass(), read.getClass());
            assertEquals(json, read.toJson());
            assertEquals(json, JobDescriptor.fromJson(json).toJson());
            // Beyond the descriptor class, the nested vertex or node lists must keep each
            // element's concrete subclass in the same order.
            if (read instanceof CanvasTopologyDescriptor) {
                List<Vertex> dag = ((CanvasTopologyDescriptor) read).getCanvas().getDag();
                assertEquals(classes(((CanvasTopologyDescriptor) job).getCanvas().getDag()), classes(dag));
            } else if (read instanceof EtlCanvasJobDescriptor) {
                List<EtlNode> nodes = ((EtlCanvasJobDescriptor) read).getNodes();
                assertEquals(classes(((EtlCanvasJobDescriptor) job).getNodes()), classes(nodes));
                // The union node's parents, set as a list, must come back as previous ids 1 and 2.
                assertEquals(Arrays.asList(1L, 2L), nodes.stream().filter(UnionOperatorEtlNode.class::isInstance).findFirst().get().getPrevNodeId());
            } else if (read instanceof StreamJobDescriptor) {
                assertEquals(classes(((StreamJobDescriptor) job).getNodes()), classes(((StreamJobDescriptor) read).getNodes()));
            } else if (read instanceof IntelligentModelDescriptor) {
                assertEquals(classes(((IntelligentModelDescriptor) job).getNodes()), classes(((IntelligentModelDescriptor) read).getNodes()));
            } else if (read instanceof RuleJobDescriptor) {
                // Index 2 of rule(2) is the loop, and index 4 of its model, rule(1), is the
                // sub-rule. That sub-rule's model, rule(0), holds the REST node and then the
                // compute node with formula 7.
                LoopNode loop = (LoopNode) ((RuleJobDescriptor) read).getNodes().get(2);
                SubRuleNode nested = (SubRuleNode) loop.getLoopModel().getNodes().get(4);
                assertInstanceOf(RestNode.class, nested.getSubRuleModel().getNodes().get(0));
                assertEquals(7L, ((ComputeNode) nested.getSubRuleModel().getNodes().get(1)).getCalculations().get("a").getFormulaId());
            }
        }
    }

    @Test
    void missingOrUnknownTypeIsRefused() {
        // JSON without jobDescriptorType is refused with a RuntimeException. An unknown type name
        // is refused with an IllegalArgumentException whose message ends with that name.
        RuntimeException missing = assertThrows(RuntimeException.class, () -> JobDescriptor.deserialize("{\"id\":1}"));
        assertEquals("模型解析失败,jobDescriptorType类型为空", missing.getMessage());
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
                () -> JobDescriptor.deserialize("{\"jobDescriptorType\":\"PYTHON\"}"));
        assertEquals("未知的模型类型: PYTHON", unknown.getMessage());
    }

    @Test
    void tablesOfEachModel() throws Exception {
        CanvasTopologyDescriptor canvas = canvas();
        // Canvas tables come from the connectors' table-name option, orders, not from the
        // v_-prefixed connector table.
        assertEquals(Collections.singletonList("orders"), canvas.getSourceTables());
        assertEquals(Collections.singletonList("orders_custom_1"), canvas.getSinkTables());

        // A SQL chain reports its source and sink tables in the order given.
        JobDescriptor sql = Models.sqlChain(Arrays.asList("a", "b"), Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b"), sql.getSourceTables());
        assertEquals(Collections.singletonList("c"), sql.getSinkTables());

        EtlCanvasJobDescriptor etl = etl();
        // The root's table comes before the sync source, and the leaf's table before the sync
        // destination.
        assertEquals(Arrays.asList("src_custom_1", "sync_src"), etl.getSourceTables());
        assertEquals(Arrays.asList("dst_custom_2", "sync_dst"), etl.getSinkTables());

        JdbcSqlJobDescriptor jdbc = new JdbcSqlJobDescriptor();
        // A JDBC SQL job without a config reports an empty list rather than failing. With a config
        // its table is the one source, and it reports no sink.
        assertEquals(Collections.emptyList(), jdbc.getSourceTables());
        jdbc.setConfig(config("accounts"));
        assertEquals(Collections.singletonList("accounts"), jdbc.getSourceTables());
        assertEquals(Collections.emptyList(), jdbc.getSinkTables());

        StreamJobDescriptor stream = stream();
        // The stream reports the JDBC root's table as its source and the JDBC leaf's table as its
        // sink.
        assertEquals(Collections.singletonList("events"), stream.getSourceTables());
        assertEquals(Collections.singletonList("event_stats"), stream.getSinkTables());
    }
}
