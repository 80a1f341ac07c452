/*
 * Holds one database's SyncJdbcConfig, URL, username and password, with Lombok-generated
 * accessors.
 */
package com.zalmevel.dw.sync.entity.dbconn;

import lombok.Data;

import java.io.Serializable;

/**
 * 数据源链接信息
 */
@Data
public class DatabaseConn implements Serializable {
    private SyncJdbcConfig type;
    private String url;
    private String username;
    private String password;
}
