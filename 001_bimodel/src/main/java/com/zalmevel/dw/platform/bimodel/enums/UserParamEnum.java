/*
 * Defines named configuration options. Each has a dotted key, a numeric code and a default value
 * kept as text, and toString yields the key.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

/**
 * 自定义参数配置
 */
public enum UserParamEnum implements Serializable {
    //部署环境
    YARN_ENV("option.deploy.yarn.env", 1, "1"),
    //flink环境
    FLINK_ENV("option.default.flink.env", 2, "2"),
    //数据库环境
    TIDB_ENV("option.store.tidb.env", 3, "3"),
    //预览集群名称
    PREVIEW_NAME("option.exec.preview.name", 4, "yarn_session_flink_for_preview"),
    //预览资源队列
    PREVIEW_QUEUE("option.exec.preview.queue", 5, "preview"),
    //正式资源队列
    PROD_QUEUE("option.exec.prod.queue", 6, "prod"),
    //预览 fetch size
    PREVIEW_FETCH_DATA("option.preview.fetch.size", 7, "50"),
    // 调度暂停时，是否清除中间结果存储表
    SUSPEND_CLEAN_TABLE("option.schedule.suspend.clean.table", 8, "true"),
    /**
     * This option's default is null, so anyone reading defaultValue must handle a missing value.
     */
    TIKV_PD_ADDRESS("option.tikv.pd.address", 9, null),
    ;
    public String key;
    public int code;
    /**
     * Defaults are strings even when they are numbers or booleans, such as "50" and "true", so
     * callers must parse them.
     */
    public String defaultValue;

    UserParamEnum(String key, int code, String defaultValue) {
        this.key = key;
        this.code = code;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return key;
    }
}
