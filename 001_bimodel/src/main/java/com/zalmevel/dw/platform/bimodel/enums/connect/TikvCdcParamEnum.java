/*
 * Option keys of the tidb-cdc connector, the DEFAULT connector type.
 */
package com.zalmevel.dw.platform.bimodel.enums.connect;

import java.io.Serializable;

public enum TikvCdcParamEnum implements Serializable {
    DATABASE("database-name"),
    TABLE("table-name");

    public String option;

    TikvCdcParamEnum(String option) {
        this.option = option;
    }
}
