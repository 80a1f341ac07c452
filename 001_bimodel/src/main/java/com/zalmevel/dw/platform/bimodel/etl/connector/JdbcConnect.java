/*
 * Maps each supported database to a short key and a JDBC driver class name, both held in public
 * fields. Keys are not unique: MYSQL and MYSQL_CJ both use "mysql", so a lookup by key alone
 * cannot tell them apart. DORIS shares its driver class with MYSQL_CJ.
 */
package com.zalmevel.dw.platform.bimodel.etl.connector;

import java.io.Serializable;

public enum JdbcConnect implements Serializable {
    MYSQL("mysql", "com.mysql.jdbc.Driver"),
    MYSQL_CJ("mysql", "com.mysql.cj.jdbc.Driver"),
    ORACLE("oracle", "oracle.jdbc.driver.OracleDriver"),
    SQLSERVER("sqlserver", "com.microsoft.sqlserver.jdbc.SQLServerDriver"),
    POSTPRESQL("postpresql", "org.postgresql.Driver"),
    KINGBASE("kingbase", "com.kingbase8.Driver"),
    DAMENG("dameng", "dm.jdbc.driver.DmDriver"),
    SHENTONG("shentong", "com.oscar.Driver"),
    CLICKHOUSE("clickhouse", "com.clickhouse.jdbc.ClickHouseDriver"),
    DB2("db2", "com.ibm.db2.jcc.DB2Driver"),
    SYBASE("sybase", "com.sybase.jdbc2.jdbc.SybDriver"),
    OCEANBASE("oceanbase", "com.alipay.oceanbase.jdbc.Driver"),
    INFORMIX("informix", "com.informix.jdbc.IfxDriver"),
    SAP_HANA("hana", "com.sap.db.jdbc.Driver"),
    GBASE("gbase", "com.gbase.jdbc.Driver"),
    GAUSS("gauss", "com.huawei.gauss.jdbc.ZenithDriver"),
    OPENGAUSS("opengauss", "com.huawei.gauss200.jdbc.Driver"),
    HIGHGO("highgo", "com.highgo.jdbc.Driver"),
    HIVE("hive", "org.apache.hive.jdbc.HiveDriver"),
    MONGODB("mongodb", "mongodb-driver"),
    DORIS("doris", "com.mysql.cj.jdbc.Driver");

    /**
     * Short database key, unique for every constant except the two that share "mysql".
     */
    public String key;
    /**
     * Driver class name as a string; most values are fully qualified JDBC driver classes.
     */
    public String driver;

    JdbcConnect(String key, String driver) {
        this.key = key;
        this.driver = driver;
    }
}
