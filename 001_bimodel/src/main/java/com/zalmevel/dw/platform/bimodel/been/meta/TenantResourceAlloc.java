/*
 * Records core and memory amounts allotted to a tenant key, with creation and update timestamps
 * parsed to millisecond precision.
 */
package com.zalmevel.dw.platform.bimodel.been.meta;

import java.sql.Timestamp;

import org.springframework.format.annotation.DateTimeFormat;

public class TenantResourceAlloc {
    private String tenantKey;
    private int cores;
    private int memories;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    private Timestamp createTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    private Timestamp updateTime;
}
