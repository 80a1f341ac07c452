/*
 * Describes one column of a stream table schema: name, stream data type, primary-key flag,
 * precision and scale, with Lombok generating accessors, equals and hashCode.
 */
package com.zalmevel.dw.platform.bimodel.stream.been;

import com.zalmevel.dw.platform.bimodel.enums.streaming.StreamDataType;

import java.io.Serializable;

import lombok.Data;

/**
 * 用于记录和转换表结构数据
 */
@Data
public class StreamField implements Serializable {

    private String fieldName;
    private StreamDataType dataType;

    /**
     * Initializers run before each constructor body, so every constructor with arguments
     * overwrites this default, and a null key flag is kept as given.
     */
    private Boolean isPrimaryKey = false;
    private int precision = 0;
    private int scale = 0;

    public StreamField(String fieldName, StreamDataType dataType, Boolean isPrimaryKey, int precision, int scale) {
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.isPrimaryKey = isPrimaryKey;
        this.precision = precision;
        this.scale = scale;
    }

    public StreamField(String fieldName, StreamDataType dataType, Boolean isPrimaryKey, int precision) {
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.isPrimaryKey = isPrimaryKey;
        this.precision = precision;
    }

    /**
     * Precision and scale stay 0.
     */
    public StreamField(String fieldName, StreamDataType dataType, Boolean isPrimaryKey) {
        this.fieldName = fieldName;
        this.dataType = dataType;
        this.isPrimaryKey = isPrimaryKey;
    }

    public StreamField(){}
}
