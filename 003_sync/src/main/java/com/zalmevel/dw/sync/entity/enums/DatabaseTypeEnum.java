package com.zalmevel.dw.sync.entity.enums;

/**
 * 建表支持的数据库类型; index is the key SyncJdbcConfig uses for that database.
 */
public enum DatabaseTypeEnum {
    MYSQL("mysql"),
    TIDB("tidb"),
    ORACLE("oracle"),
    DAMENG("dameng"),
    oceanbaseCompanyOracle("oceanBaseOracle"),
    doris("doris"),
    SQLSERVER("sqlserver");

    public String index;

    DatabaseTypeEnum(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
