/*
 * Holds one SQL script together with the id of the data source it lives in, a dataset module name
 * and a module id; Lombok generates the accessors.
 */
package com.zalmevel.dw.pubapi.entity;

import com.zalmevel.common.base.entity.base.BaseEntity;
import lombok.Data;

@Data
public class FdLinkageSourceSqlDwV2 extends BaseEntity {

    /**
     * sql 文件内容
     */
    private String sqlScript;

    /**
     * sql文件所在的数据源id
     */
    private Long dataSourceId;

    /**
     * 数据集模块名称
     */
    private String moduleName;

    /**
     * 模块id
     */
    private Long dbSqlId;

}
