package com.zalmevel.dw.sync.entity.flink;

import lombok.Data;

/**
 * 建表字段信息; the flags stay null until set.
 */
@Data
public class FieldInfo {
    private String name;
    private String type;
    private Boolean isPrimaryKey;
    private Boolean isNull;
    private String defaultValue;
}
