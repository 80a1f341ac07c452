/*
 * Holds one sync job's settings: source and target connections, the database and table selections,
 * whether to sync all tables, the sync type and per-table configuration. It is Serializable, so
 * every field type stored here must also be serializable when the object is serialized.
 */
package com.zalmevel.dw.sync.entity;

import com.zalmevel.dw.sync.entity.dbconn.DatabaseConn;
import com.zalmevel.dw.sync.entity.enums.SyncTypeEnum;
import com.zalmevel.dw.sync.entity.flink.TableConfig;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Set;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SyncConfig implements Serializable {

    private String runId; // 任务关联id

    private boolean enableSysDataTrans ;//是否启用系统参数同步
    private DatabaseConn sourceConn ;//源头数据源链接信息

    private DatabaseConn targetConn ;//目标端数据源链接配置

    private Set<String> tableList; //更新同步表名

    private Set<String> databaseList; //更新同步数据库

    private String tableIncludeList; //更新同步表

    /**
     * Boxed Boolean, so unlike enableSysDataTrans it can hold null; it starts as false only
     * through field initialization.
     */
    private Boolean isAllTable = false ;//是否同步所有table
     private SyncTypeEnum syncType ;
    /**
     * LinkedHashMap keeps entries in insertion order, so iterating the table configurations
     * follows the order in which they were added.
     */
    private LinkedHashMap<String, TableConfig> tableMap;

}
