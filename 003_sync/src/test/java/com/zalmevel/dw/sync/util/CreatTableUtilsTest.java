/*
 * Checks the CREATE TABLE text that CreatTableUtils builds from a FieldInfo list for each dialect.
 * The MySQL and TiDB statements are executed on a live MySQL-protocol database, and the resulting
 * columns and key are read back through JDBC metadata. The Oracle, Dameng, OceanBase, Doris, SQL
 * Server and Hive output is compared as exact or partial strings. The shared three-column fixture
 * covers a non-null key, a nullable column with a quoted default, and a non-null column with a
 * numeric default.
 */
package com.zalmevel.dw.sync.util;

import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConnect;
import com.zalmevel.dw.sync.entity.enums.DatabaseTypeEnum;
import com.zalmevel.dw.sync.entity.flink.FieldInfo;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The MySQL and TiDB statements run on MariaDB, read from DW_DB_HOST, DW_DB_PORT, DW_DB_NAME,
 * DW_DB_USER and DW_DB_PASSWORD (system properties or environment), with 127.0.0.1 defaults.
 */
class CreatTableUtilsTest {

    /**
     * A system property wins over an environment variable of the same name, which in turn wins
     * over the default; the environment lookup runs even when the property is set.
     */
    private static String setting(String name, String defaultValue) {
        return System.getProperty(name, System.getenv().getOrDefault(name, defaultValue));
    }

    /**
     * This is also the catalog passed to the metadata queries in describe, so it must name the
     * same database that connect opens.
     */
    private static final String DB = setting("DW_DB_NAME", "dw_test");

    private static Connection connect() throws Exception {
        // Loads the driver class named by JdbcConnect.MYSQL_CJ before DriverManager looks for a
        // driver that accepts the URL.
        Class.forName(JdbcConnect.MYSQL_CJ.driver);
        return DriverManager.getConnection("jdbc:mysql://" + setting("DW_DB_HOST", "127.0.0.1") + ":"
                        + setting("DW_DB_PORT", "3306") + "/" + DB + "?useSSL=false&allowPublicKeyRetrieval=true",
                setting("DW_DB_USER", "dw"), setting("DW_DB_PASSWORD", "dw"));
    }

    static FieldInfo field(String name, String type, Boolean key, Boolean isNull, String defaultValue) {
        FieldInfo info = new FieldInfo();
        info.setName(name);
        info.setType(type);
        info.setIsPrimaryKey(key);
        info.setIsNull(isNull);
        info.setDefaultValue(defaultValue);
        return info;
    }

    /**
     * id is the single key, name is nullable with the quoted default 'n/a', and qty is non-null
     * with default 0; each call returns a new list.
     */
    static List<FieldInfo> fields() {
        return Arrays.asList(field("id", "bigint", true, false, null),
                field("name", "varchar(64)", false, true, "'n/a'"),
                field("qty", "int", false, false, "0"));
    }

    /** column name, nullable and default of each column, then the primary key columns */
    private static List<String> describe(Connection con, String table) throws Exception {
        // Columns come first, in the order getColumns returns them, followed by one key entry per
        // primary-key column, so the assertion checks both the order and the key.
        List<String> description = new ArrayList<>();
        try (ResultSet columns = con.getMetaData().getColumns(DB, null, table, "%")) {
            while (columns.next()) {
                description.add(columns.getString("COLUMN_NAME") + " " + columns.getString("IS_NULLABLE") + " " + columns.getString("COLUMN_DEF"));
            }
        }
        try (ResultSet keys = con.getMetaData().getPrimaryKeys(DB, null, table)) {
            while (keys.next()) {
                description.add("key " + keys.getString("COLUMN_NAME"));
            }
        }
        return description;
    }

    @Test
    void mysqlAndTidbStatementsCreateTheirTables() throws Exception {
        try (Connection con = connect()) {
            for (DatabaseTypeEnum type : Arrays.asList(DatabaseTypeEnum.MYSQL, DatabaseTypeEnum.TIDB)) {
                String table = "ctu_" + type.getIndex();
                // Dropping the table first lets the test rerun on the same database; each dialect
                // gets its own table, ctu_mysql or ctu_tidb.
                con.createStatement().execute("DROP TABLE IF EXISTS `" + table + "`");
                con.createStatement().execute(CreatTableUtils.getDDl(type, fields(), table, DB, "ignored"));
                // The driver reports name's default without its quotes and id's missing default as
                // null, so the fixture reads back as id NO null, name YES n/a, qty NO 0, key id.
                assertEquals(Arrays.asList("id NO null", "name YES n/a", "qty NO 0", "key id"), describe(con, table));
            }
        }
    }

    @Test
    void otherDialectsBuildTheirText() {
        List<FieldInfo> fields = fields();
        // Oracle and Dameng are expected to give identical text with double-quoted names: id gets
        // NOT NULL, qty loses its NOT NULL because it has a default, and the key becomes a
        // trailing PRIMARY KEY clause.
        String oracle = "CREATE TABLE   \"dw\".\"t\" (  \"id\" bigint NOT NULL , \"name\" varchar(64) DEFAULT 'n/a' ,"
                + " \"qty\" int DEFAULT 0 ,PRIMARY KEY (\"id\") )";
        assertEquals(oracle, CreatTableUtils.getDDl(DatabaseTypeEnum.ORACLE, fields, "t", "dw"));
        assertEquals(oracle, CreatTableUtils.getDDl(DatabaseTypeEnum.DAMENG, fields, "t", "dw"));
        // OceanBase differs from Oracle only in keeping NOT NULL before a default, as on qty, and
        // in having one space fewer after TABLE.
        assertEquals("CREATE TABLE  \"dw\".\"t\" (  \"id\" bigint NOT NULL , \"name\" varchar(64) DEFAULT 'n/a' ,"
                + " \"qty\" int NOT NULL  DEFAULT 0 ,PRIMARY KEY (\"id\") )",
                CreatTableUtils.getDDl(DatabaseTypeEnum.oceanbaseCompanyOracle, fields, "t", "dw"));

        // Doris text is checked only at its two ends: the key columns form a UNIQUE KEY clause,
        // the first key column is the hash column, and merge-on-write is switched on.
        String doris = CreatTableUtils.getDDl(DatabaseTypeEnum.doris, fields, "t", "dw");
        assertTrue(doris.startsWith("CREATE TABLE   `dw`.`t` (  `id` bigint NOT NULL ,"), doris);
        assertTrue(doris.endsWith(")  UNIQUE KEY( `id`)DISTRIBUTED BY HASH(`id`) BUCKETS 2 PROPERTIES ( \"replication_num\" = \"1\","
                + "  \"storage_format\" = \"DEFAULT\" , \"enable_unique_key_merge_on_write\" = \"true\" );"), doris);
        // With no key and a null schema, the UNIQUE KEY clause and the merge-on-write property
        // disappear, the table name stays unqualified, and the only column v becomes the hash
        // column.
        String noKey = CreatTableUtils.getDDl(DatabaseTypeEnum.doris,
                Collections.singletonList(field("v", "text", false, true, null)), "t", null);
        assertEquals("CREATE TABLE  `t` (  `v` text) DISTRIBUTED BY HASH(`v`) BUCKETS 2 PROPERTIES ( \"replication_num\" = \"1\","
                + "  \"storage_format\" = \"DEFAULT\" );", noKey);

        // SQL Server takes database and schema as two more arguments and builds a three-part
        // bracketed name; a single key is declared inline on its own column.
        assertEquals("CREATE TABLE [blog].[guest].[t]( [id] bigint NOT NULL  PRIMARY KEY , [name] varchar(64) DEFAULT 'n/a' ,"
                + " [qty] int NOT NULL  DEFAULT 0 )", CreatTableUtils.getDDl(DatabaseTypeEnum.SQLSERVER, fields, "t", "blog", "guest"));
        // Called directly, an empty database and a null schema leave just the bare table name.
        assertEquals("CREATE TABLE [t]( [id] bigint NOT NULL  PRIMARY KEY , [name] varchar(64) DEFAULT 'n/a' ,"
                + " [qty] int NOT NULL  DEFAULT 0 )", CreatTableUtils.sqlServeDDL(fields, "t", "", null));
        // The four-argument getDDl is expected to refuse SQL Server, naming the dialect's index,
        // sqlserver, in the message.
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> CreatTableUtils.getDDl(DatabaseTypeEnum.SQLSERVER, fields, "t", "blog"));
        assertEquals("暂不支持数据库类型 sqlserver ", refused.getMessage());

        // Hive output uses backticks and IF NOT EXISTS and has no key clause; the extra field list
        // becomes a partitioned by clause made of each field's name and type.
        assertEquals("CREATE TABLE IF NOT EXISTS  `ods`.`t` (  `id` bigint NOT NULL , `name` varchar(64) DEFAULT 'n/a' ,"
                        + " `qty` int NOT NULL  DEFAULT 0  ) partitioned by ( dt string )",
                CreatTableUtils.hiveDDl(fields, "t", "ods", Collections.singletonList(field("dt", "string", false, true, null))));
        // A null partition list ends the statement right after the column list.
        assertTrue(CreatTableUtils.hiveDDl(fields, "t", "ods", null).endsWith("DEFAULT 0  )"));

        assertDoesNotThrow(() -> CreatTableUtils.main(new String[0]));
    }

    @Test
    void compositeKeysKeepTheirColumnOrderInOneClause() {
        // Two key columns, tenant first and id second.
        List<FieldInfo> fields = Arrays.asList(field("tenant", "int", true, false, null),
                field("id", "bigint", true, false, null), field("v", "text", false, true, null));
        // Doris lists both keys in their declared order inside one UNIQUE KEY clause and hashes on
        // the first one, tenant.
        assertTrue(CreatTableUtils.getDDl(DatabaseTypeEnum.doris, fields, "t", null)
                .contains(" UNIQUE KEY( `tenant`,`id`)DISTRIBUTED BY HASH(`tenant`) BUCKETS 2"));
        // With two keys, SQL Server switches from an inline PRIMARY KEY to a trailing table
        // constraint; a null database also gives the bare name.
        assertEquals("CREATE TABLE [t]( [tenant] int NOT NULL , [id] bigint NOT NULL , [v] text,PRIMARY KEY ([tenant],[id]))",
                CreatTableUtils.sqlServeDDL(fields, "t", null, null));
    }
}
