/*
 * Checks the connector's DDL writers for Flink and for JDBC tables, the step that fixes key fields
 * and extra columns, and how table, database, URL and credentials are read from the config for
 * each connector type. Most tests start from the Models.jdbc fixture, with its key id and its name
 * field, and change it where needed.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.zalmevel.dw.platform.bimodel.Models;
import com.zalmevel.dw.platform.bimodel.enums.connect.ConnectorType;
import com.zalmevel.dw.platform.bimodel.enums.connect.TidbParamEnum;
import com.zalmevel.dw.platform.bimodel.enums.connect.TikvCdcParamEnum;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConnectorTest {

    @Test
    void flinkDdlWritesFieldsConfKeyAndOptions() {
        // Flink DDL layout: the v_-prefixed connector table, then the fields with size and scale,
        // the field confs, and a NOT ENFORCED primary key from the key field. The table confs
        // follow after the closing parenthesis, then the options inside WITH.
        Connector connector = Models.jdbc("orders");
        connector.addField(new Field("amount", "DECIMAL", 12, 2, false, false, null));
        connector.setFieldConf(Lists.newArrayList("WATERMARK FOR ts AS ts"));
        connector.setTableConf(Lists.newArrayList("COMMENT 'orders'"));
        // A 'connector' option put in the config does not reach the DDL: 'jdbc' comes from the
        // connector type, and "ignored" is absent.
        connector.getConfig().put("connector", "ignored");

        String ddl = connector.toFlinkDDL();

        assertTrue(ddl.startsWith("CREATE TABLE v_orders(\n`id` BIGINT,\n`name` VARCHAR(64),\n`amount` DECIMAL(12,2),\n"
                + "WATERMARK FOR ts AS ts,\nPRIMARY KEY (id) NOT ENFORCED\n) COMMENT 'orders'\nWITH (\n'connector' = 'jdbc',\n"), ddl);
        assertTrue(ddl.contains("'table-name' = 'orders'"), ddl);
        assertFalse(ddl.contains("ignored"), ddl);
    }

    @Test
    void jdbcDdlWritesSizesNullabilityAndQuotedComments() {
        Connector connector = Models.jdbc("orders");
        // The config's bare table name is used with IF NOT EXISTS. Fields get NOT NULL and
        // comments as set, and single quotes in comments are doubled. The lower-case type keeps
        // its case, and insert_time and change_time timestamp columns come before the primary key.
        connector.addField(new Field("note", "varchar", 20, 0, true, false, "客户's note"));
        connector.setComment("it's orders");

        assertEquals("CREATE TABLE IF NOT EXISTS orders(\n"
                + "`id` BIGINT NOT NULL COMMENT '主键',\n`name` VARCHAR(64),\n`note` varchar(20) NOT NULL COMMENT '客户''s note'"
                + ",\n`insert_time` TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '数据生成时间'"
                + ",\n`change_time` TIMESTAMP NOT NULL ON UPDATE CURRENT_TIMESTAMP DEFAULT CURRENT_TIMESTAMP COMMENT '数据变更时间'"
                + ",\nPRIMARY KEY (id)\n) COMMENT 'it''s orders';\n", connector.toJdbcDDL());
    }

    @Test
    void buildKeyAndFieldMarksIdDropsDeletedAndAddsChangeTime() {
        Connector connector = Models.jdbc("orders");
        // The key moves from id to name before the build, to see how keys are reset.
        connector.getFields().forEach(f -> f.setKey(false));
        connector.getFields().get(1).setKey(true);
        connector.addField(new Field("model_id", "BIGINT", 0, 0, false, true, null));
        connector.addField(new Field("tmp", "INT", 0, 0, false, false, null));

        // Returns true because an id field exists. Fields named in the set (tmp) are dropped and
        // change_time is appended. name loses its key mark, so the keys are id and model_id, and
        // id becomes not null.
        assertTrue(connector.buildKeyAndField(Sets.newHashSet("tmp")));

        assertEquals(Arrays.asList("id", "name", "model_id", "change_time"),
                connector.getFields().stream().map(Field::getColumn).collect(Collectors.toList()));
        assertEquals(Arrays.asList("id", "model_id"),
                connector.getKeyFields().stream().map(Field::getColumn).collect(Collectors.toList()));
        assertTrue(connector.getFields().get(0).isNotNull());

        Connector withoutId = Models.jdbc("orders");
        withoutId.getFields().remove(0);
        // Without an id field the build returns false, and a null drop set is accepted.
        assertFalse(withoutId.buildKeyAndField(null));
    }

    @Test
    void entityNamesAndCredentialsByConnectorType() {
        Connector jdbc = Models.jdbc("orders");
        assertEquals("orders", jdbc.getEntityTableName());
        // For JDBC the database is the last path part of the URL, dw_test. A URL ending in a slash
        // gives null.
        assertEquals("dw_test", jdbc.getEntityDB());
        assertEquals("jdbc:mysql://db.example/dw_test?useSSL=false", jdbc.getUrl());
        assertEquals("dw", jdbc.getUser());
        assertEquals("secret", jdbc.getPassword());
        jdbc.getConfig().put("url", "jdbc:mysql://db.example/");
        assertNull(jdbc.getEntityDB());

        // TiDB reads the table, database, URL and credentials from its own option keys.
        Connector tidb = new Connector();
        tidb.setType(ConnectorType.TIDB);
        tidb.getConfig().put(TidbParamEnum.TIDB_TABLE_NAME.option, "t1");
        tidb.getConfig().put(TidbParamEnum.TIDB_DATABASE_NAME.option, "d1");
        tidb.getConfig().put(TidbParamEnum.URL.option, "jdbc:mysql://tidb.example:4000/d1");
        tidb.getConfig().put(TidbParamEnum.USERNAME.option, "root");
        tidb.getConfig().put(TidbParamEnum.PASSWORD.option, "pw");
        assertEquals(Arrays.asList("t1", "d1", "jdbc:mysql://tidb.example:4000/d1", "root", "pw"),
                Arrays.asList(tidb.getEntityTableName(), tidb.getEntityDB(), tidb.getUrl(), tidb.getUser(), tidb.getPassword()));

        Connector cdc = new Connector();
        // The DEFAULT type reads the table and database from the CDC option keys and gives empty
        // strings for URL and credentials. Its Flink DDL names the tidb-cdc connector.
        cdc.setType(ConnectorType.DEFAULT);
        cdc.getConfig().put(TikvCdcParamEnum.TABLE.option, "t2");
        cdc.getConfig().put(TikvCdcParamEnum.DATABASE.option, "d2");
        assertEquals(Arrays.asList("t2", "d2", "", "", ""),
                Arrays.asList(cdc.getEntityTableName(), cdc.getEntityDB(), cdc.getUrl(), cdc.getUser(), cdc.getPassword()));
        assertTrue(cdc.toFlinkDDL().contains("'connector' = 'tidb-cdc'"));

        // With no table option, the table lookup throws rather than returning null.
        cdc.getConfig().clear();
        RuntimeException missing = assertThrows(RuntimeException.class, cdc::getEntityTableName);
        assertEquals("table not be null.", missing.getMessage());
    }
}
