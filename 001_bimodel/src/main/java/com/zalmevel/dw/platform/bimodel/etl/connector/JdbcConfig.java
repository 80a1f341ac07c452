/*
 * Connection settings of a JDBC table: connect type, URL, credentials, and the table that the job
 * descriptors report as a source or sink.
 */
package com.zalmevel.dw.platform.bimodel.etl.connector;

import lombok.Data;

import java.io.Serializable;

/**
 * JDBC 连接配置
 */
@Data
public class JdbcConfig implements Serializable {
    private JdbcConnect type;
    private String url;
    private String user;
    private String password;
    private String table;
}
