/*
 * Option keys of the jdbc connector.
 */
package com.zalmevel.dw.platform.bimodel.enums.connect;

import java.io.Serializable;

public enum JdbcParamEnum implements Serializable {
    URL("url"),
    TABLE_NAME("table-name"),
    USERNAME("username"),
    PASSWORD("password");

    /**
     * Each constant's key string is set once by the constructor and has no getter, so callers read
     * it directly, as in TABLE_NAME.option.
     */
    public String option;

    JdbcParamEnum(String option) {
        this.option = option;
    }
}
