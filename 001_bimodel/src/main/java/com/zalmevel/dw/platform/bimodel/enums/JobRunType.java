/*
 * Separates batch runs from stream runs, giving each a numeric code and the fully qualified name
 * of a job generator class. getByName resolves the lowercase name, and getProcessClassByTypeName
 * loads the matching class by reflection.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;
import java.util.Objects;

/**
 * 任务运行类型
 */
public enum JobRunType implements Serializable {
    BATCH("batch", 1, "com.zalmevel.dw.platform.bigdata.flink.job.build.sql.YarnBatchJobGenerator"),
    STREAM("stream", 2, "com.zalmevel.dw.platform.bigdata.flink.job.build.sql.YarnStreamJobGenerator"),
    ;

    public String name;
    public int code;
    /**
     * This is held as a string, not a Class reference, so a renamed or missing generator shows up
     * only at runtime in Class.forName.
     */
    public String clazz;

    JobRunType(String name, int code, String clazz) {
        this.name = name;
        this.code = code;
        this.clazz = clazz;
    }

    /**
     * The match is exact and case-sensitive, so "batch" matches while "BATCH" or null returns
     * null.
     */
    public static JobRunType getByName(String name) {
        for (JobRunType item : JobRunType.values()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    public static Class<?> getProcessClassByTypeName(String type) throws ClassNotFoundException {
        // An unknown type stops here with NullPointerException. A known type whose class is not on
        // the classpath throws ClassNotFoundException on the next line.
        JobRunType runType = Objects.requireNonNull(JobRunType.getByName(type));
        return Class.forName(runType.clazz);
    }

    @Override
    public String toString() {
        return name();
    }

}
