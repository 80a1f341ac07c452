/*
 * Drives the sync-task HTTP helper through a whole task life cycle against an in-process server
 * that all tests share; the server starts on a free port before the first test and stops after the
 * last. Each call posts a SyncConfig to one of the enum's paths and parses the reply as a
 * ResultBean. The server keys tasks by runId and reports ok or fail in actionMsg, with the task
 * state or runId in data.
 */
package com.zalmevel.dw.sync.util;

import com.google.common.collect.Sets;
import com.zalmevel.dw.platform.bimodel.enums.ExtractTypeEnum;
import com.zalmevel.dw.platform.bimodel.util.JacksonUtil;
import com.zalmevel.dw.stub.PlatformStubServer;
import com.zalmevel.dw.sync.entity.ResultBean;
import com.zalmevel.dw.sync.entity.SyncConfig;
import com.zalmevel.dw.sync.entity.dbconn.DatabaseConn;
import com.zalmevel.dw.sync.entity.dbconn.SyncJdbcConfig;
import com.zalmevel.dw.sync.entity.enums.SyncTypeEnum;
import com.zalmevel.dw.sync.entity.flink.FieldInfo;
import com.zalmevel.dw.sync.entity.flink.TableConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.LinkedHashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SyncTaskManagerHttpUrlTest {

    private static PlatformStubServer server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        server = new PlatformStubServer(0);
        server.start();
        base = "http://127.0.0.1:" + server.getPort();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static DatabaseConn conn(SyncJdbcConfig type, String url) {
        DatabaseConn conn = new DatabaseConn();
        conn.setType(type);
        conn.setUrl(url);
        conn.setUsername("sync");
        conn.setPassword("secret");
        return conn;
    }

    /**
     * The tests use different runIds, so their tasks stay apart in the shared server.
     */
    static SyncConfig config(String runId) {
        FieldInfo id = new FieldInfo();
        id.setName("id");
        id.setType("bigint");
        id.setIsPrimaryKey(true);
        id.setIsNull(false);
        TableConfig table = new TableConfig();
        table.setFieldInfos(Collections.singletonList(id));
        table.setSourceExtractType(ExtractTypeEnum.PARTITION);
        table.setSourceTableType(TableConfig.SourceTableType.source_table);
        LinkedHashMap<String, TableConfig> tables = new LinkedHashMap<>();
        tables.put("orders", table);
        return new SyncConfig(runId, false, conn(SyncJdbcConfig.MYSQL_CJ, "jdbc:mysql://src.example/shop"),
                conn(SyncJdbcConfig.DORIS, "jdbc:mysql://dst.example/dw"), Sets.newHashSet("orders"),
                Sets.newHashSet("shop"), "shop.orders", false, SyncTypeEnum.FULL, tables);
    }

    private static ResultBean post(SyncTaskManagerHttpUrl path, SyncConfig config) throws Exception {
        // path.url is appended to the server base, and the raw text answer is parsed with
        // JacksonUtil.
        return JacksonUtil.deserialize(SyncTaskManagerHttpUrl.getHttpRequestResult(base + path.url, config), ResultBean.class);
    }

    @Test
    void runQueryStopAndDeleteASyncTask() throws Exception {
        SyncConfig config = config("run-1");
        ResultBean run = post(SyncTaskManagerHttpUrl.run, config);
        // A run answers with the runId itself as data.
        assertEquals("run-1", run.getData());
        assertEquals("ok", run.getActionMsg());
        // query returns the task's current state as data: running after run, and stopped after
        // stop.
        assertEquals("running", post(SyncTaskManagerHttpUrl.query, config).getData());
        assertEquals("ok", post(SyncTaskManagerHttpUrl.stop, config).getActionMsg());
        assertEquals("stopped", post(SyncTaskManagerHttpUrl.query, config).getData());
        assertEquals("ok", post(SyncTaskManagerHttpUrl.delete, config).getActionMsg());
        // After delete the runId is unknown, so query answers fail with null data.
        ResultBean gone = post(SyncTaskManagerHttpUrl.query, config);
        assertEquals("fail", gone.getActionMsg());
        assertNull(gone.getData());
    }

    @Test
    void anErrorStatusIsThrown() {
        // The server has no pause action and answers 400; the helper is expected to wrap this in a
        // RuntimeException whose cause names the status.
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> SyncTaskManagerHttpUrl.getHttpRequestResult(base + "/sapi/rtsync/pause", config("run-2")));
        assertEquals("HTTP status 400", refused.getCause().getMessage());
    }
}
