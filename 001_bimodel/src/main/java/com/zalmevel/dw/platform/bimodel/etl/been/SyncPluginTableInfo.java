/*
 * Serializable settings for syncing one tenant's table, covering form and flow sharding options.
 * Lombok @Data generates the getters, setters, equals, hashCode and toString, so the class only
 * declares fields.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

@Data
public class SyncPluginTableInfo implements Serializable {

     private String tenantKey;
     private String dataBase;
     private String syncTableName;
     private Boolean isCycle;
     /**
      * Both time bounds are plain strings; nothing in this class parses or checks their format.
      */
     private String startTime;
     private String endTime;
     //表单：是否分库
     private Boolean splitDatabase;
     //表单：分库命名
     private String formdataDataBaseName;
     //表单：是否分表
     private Boolean splitTable;
     //表单：分表数
     private Integer splitTableNum;
     //流程：分库所属库
     private String databaseTenant;
     //流程：是否分库
     private Boolean flowSplitDatabase;
     //流程：分库命名
     private String flowDataBaseName;
     //流程：是否分表
     private Boolean flowSplitTable;
     //流程：分表数
     private Integer flowSplitTableNum;

}
