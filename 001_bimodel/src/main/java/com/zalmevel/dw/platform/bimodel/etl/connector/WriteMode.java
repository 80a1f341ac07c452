/*
 * Lists the write modes, each carrying its lower-case mode string: append, overwrite, or overwrite
 * data only.
 */
package com.zalmevel.dw.platform.bimodel.etl.connector;

import java.io.Serializable;

/**
 * 写入方式
 */
public enum WriteMode implements Serializable {
    APPEND("append"),
    OVERWRITE("overwrite"),
    OVERWRITE_DATA_ONLY("overwrite_data_only");

    public String mode;

    WriteMode(String mode) {
        this.mode = mode;
    }
}
