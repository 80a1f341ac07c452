/*
 * Option keys of the tidb connector.
 */
package com.zalmevel.dw.platform.bimodel.enums.connect;

import java.io.Serializable;

public enum TidbParamEnum implements Serializable {
    URL("tidb.database.url"),
    USERNAME("tidb.username"),
    PASSWORD("tidb.password"),
    TIDB_DATABASE_NAME("tidb.database.name"),
    TIDB_TABLE_NAME("tidb.table.name");

    /**
     * Each constant's key string is read directly as a public field; the database and the table
     * are given as two separate keys rather than one qualified name.
     */
    public String option;

    TidbParamEnum(String option) {
        this.option = option;
    }
}
