/*
 * Classifies job sources (canvas, SQL, jar, code snippet, ETL, JDBC, smart model and stream),
 * tying each to a numeric code and a descriptor class. A static map indexes the descriptor classes
 * by the constant identifier, whereas getByName resolves the lowercase name field. The two lookups
 * therefore take different keys: "CANVAS" for the map, "canvas" for getByName.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CanvasTopologyDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CodeSnippetJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.EtlCanvasJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.IntelligentModelDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JarProgramJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JdbcSqlJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.SqlChainJobDescriptor;

import java.io.Serializable;
import java.util.Map;

public enum JobSourceType implements Serializable {
    // 画布任务
    CANVAS("canvas", 1, CanvasTopologyDescriptor.class),
    // SQL任务
    SQL("sql", 2, SqlChainJobDescriptor.class),
    // 程序包
    JAR("jar", 3, JarProgramJobDescriptor.class),
    // 代码段
    CODE("code", 4, CodeSnippetJobDescriptor.class),
    // ETL
    ETL("etl", 5, EtlCanvasJobDescriptor.class),
    // JDBC
    JDBC("jdbc", 6, JdbcSqlJobDescriptor.class),
    // 智能模型类型
    SMART("smart", 7, IntelligentModelDescriptor.class),
    /**
     * This constant has the same code 7 and the same descriptor class as SMART. Only the name
     * field and the identifier tell the two apart.
     */
    STREAM("stream", 7, IntelligentModelDescriptor.class),
    ;
    /**
     * Keys are the values of Enum.name(), such as "SQL", not the lowercase name field; a lowercase
     * key finds nothing.
     */
    public static Map<String, Class<?>> jobSourceTypeMap = Maps.newHashMap();

    static {
        for (JobSourceType item : JobSourceType.values()) {
            jobSourceTypeMap.put(item.name(), item.clazz);
        }
    }

    public String name;
    public int code;
    public Class<?> clazz;

    JobSourceType(String name, int code, Class<?> clazz) {
        this.name = name;
        this.code = code;
        this.clazz = clazz;
    }

    /**
     * Exact and case-sensitive: "jdbc" gives JDBC, and "JDBC" or null gives null.
     */
    public static JobSourceType getByName(String name) {
        for (JobSourceType item : JobSourceType.values()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name();
    }

}
