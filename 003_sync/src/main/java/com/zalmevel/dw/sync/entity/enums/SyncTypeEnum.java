/*
 * Two sync modes; SyncConfig carries one through setSyncType.
 */
package com.zalmevel.dw.sync.entity.enums;

/**
 * 同步类型
 */
public enum SyncTypeEnum {
    FULL,
    INCREMENTAL
}
