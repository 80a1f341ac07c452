/*
 * Lists the two table modes, automatic and manual, each with a type code and a Chinese
 * description.
 */
package com.zalmevel.dw.platform.bimodel.etl.connector;

import java.io.Serializable;

public enum TableMode implements Serializable {
    AUTOMATIC("automatic", "自动建表"),
    MANUAL("manual", "手动选择");
    private String type;
    private String des;

    TableMode(String type, String des) {
        this.type = type;
        this.des = des;
    }
}
