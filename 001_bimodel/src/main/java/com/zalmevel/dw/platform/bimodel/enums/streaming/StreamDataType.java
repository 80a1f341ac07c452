/*
 * Flink SQL data types of stream fields.
 */
package com.zalmevel.dw.platform.bimodel.enums.streaming;

public enum StreamDataType {
    CHAR, VARCHAR, STRING, BOOLEAN, TINYINT, SMALLINT, INT, BIGINT, FLOAT, DOUBLE, DECIMAL, DATE, TIME, TIMESTAMP
}
