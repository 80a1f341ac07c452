/*
 * Lists the connectors a canvas or SQL job reads and writes through; connector is the value of the
 * 'connector' option of the Flink table.
 */
package com.zalmevel.dw.platform.bimodel.enums.connect;

import java.io.Serializable;

public enum ConnectorType implements Serializable {
    JDBC("jdbc"),
    TIDB("tidb"),
    DEFAULT("tidb-cdc");

    public String connector;

    ConnectorType(String connector) {
        this.connector = connector;
    }
}
