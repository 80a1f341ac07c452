/*
 * JDBC extraction settings that pair a source connection with a destination connection. They also
 * hold an optional query, a where filter, a row limit, a parallelism setting and a write mode.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.etl.connector.WriteMode;
import lombok.Data;

import java.io.Serializable;

/**
 * JDBC 抽取配置
 */
@Data
public class JdbcSyncConf implements Serializable {
    private JdbcConfig srcConf;

    private JdbcConfig dstConf;

    private String query;

    private String where;

    /**
     * Boxed, so it can stay null when no limit is set.
     */
    private Integer limit;

    private Long parallelism;

    /**
     * 写入模式
     */
    private WriteMode writeMode;
}
