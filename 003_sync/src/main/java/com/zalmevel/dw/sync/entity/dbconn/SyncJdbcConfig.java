/*
 * Maps each supported database type to a lookup key, a JDBC driver class name and a Debezium
 * source connector class name. The values are plain strings, so no class is loaded by this enum
 * itself. Keys, drivers and connectors are not unique across constants, so none of them alone
 * identifies a constant.
 */
package com.zalmevel.dw.sync.entity.dbconn;

/**
 * 同步 jdbc 配置
 */

public enum SyncJdbcConfig {

    MYSQL("mysql","com.mysql.jdbc.Driver","io.debezium.connector.mysql.MySqlConnector"),
    /**
     * Shares the key "mysql" with MYSQL and differs only in using the newer cj driver class.
     */
    MYSQL_CJ("mysql","com.mysql.cj.jdbc.Driver","io.debezium.connector.mysql.MySqlConnector"),
    /**
     * Reuses both the MySQL driver and the MySQL Debezium connector.
     */
    TIDB("tidb","com.mysql.jdbc.Driver","io.debezium.connector.mysql.MySqlConnector"),
    ORACLE("oracle","oracle.jdbc.driver.OracleDriver","io.debezium.connector.oracle.OracleConnector"),
    SQLSERVER("sqlserver","com.microsoft.sqlserver.jdbc.SQLServerDriver","io.debezium.connector.sqlserver.SqlServerConnector"),
    POSTPRESQL("postpresql","org.postgresql.Driver","io.debezium.connector.postgresql.PostgresConnector"),
    /**
     * An empty connector string, as here and on later entries, marks a type with no change-capture
     * connector configured.
     */
    KINGBASE("kingbase","com.kingbase8.Driver",""),
    DAMENG("dameng","dm.jdbc.driver.DmDriver","io.debezium.connector.dm.DaMengConnector"),
    SHENTONG("shentong","com.oscar.Driver","io.debezium.connector.oscar.OscarConnector"),
    CLICKHOUSE("clickhouse","ru.yandex.clickhouse.ClickHouseDriver",""),
    DB2("db2","com.ibm.db2.jcc.DB2Driver",""),
    SYBASE("sybase","com.sybase.jdbc2.jdbc.SybDriver",""),
    INFORMIX("informix","com.informix.jdbc.IfxDriver",""),
    SAP_HANA("hana","com.sap.db.jdbc.Driver",""),
    GBASE("gbase","com.gbase.jdbc.Driver",""),
    GAUSS("gauss","com.huawei.gauss.jdbc.ZenithDriver",""),
    OPENGAUSS("opengauss","com.huawei.gauss200.jdbc.Driver",""),
    HIGHGO("highgo","com.highgo.jdbc.Driver",""),
    OCEAN_BASE_ORACLE("oceanBaseOracle","com.alipay.oceanbase.jdbc.Driver",""),
    /**
     * Reuses the MySQL cj driver but has no connector configured.
     */
    DORIS("doris","com.mysql.cj.jdbc.Driver",""),

    hive("hive","org.apache.hive.jdbc.HiveDriver","");
    ;
    public String key;
    public String driver;//驱动class
    public String debezuim;

    SyncJdbcConfig(String key,String driver,String debezuim){
        this.key = key;
        this.driver = driver;
        this.debezuim = debezuim;
    }

    public String getKey() {
        return key;
    }

    public String getDriver() {
        return driver;
    }

    public String getDebezuim() {
        return debezuim;
    }

}
