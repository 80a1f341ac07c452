/*
 * Lists the execution engines, each with a lowercase string in name, which is distinct from the
 * identifier that Enum.name() returns.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

/**
 * 解析引擎
 */
public enum EngineType implements Serializable {
    FLINK("flink"),
    SPARK("spark"),
    MYSQL("mysql"),
    TEST("test"),
    STREAM("stream");

    public String name;

    EngineType(String name) {
        this.name = name;
    }
}
