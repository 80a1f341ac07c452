/*
 * Fixed HDFS directory locations for Flink and Spark job files, each constant pairing an absolute
 * path with a short description. Every path ends with a slash, so a file name can be appended to
 * dir directly.
 */
package com.zalmevel.dw.platform.bimodel.hdfs;

import java.io.Serializable;

public enum HdfsDirEnum implements Serializable {
    /**
     * flink job 配置
     */
    FLINK_PROGRAM_JAR("/user/flink/program/", "用户提交的jar包程序所在目录"),
    FLINK_LIB("/user/flink/lib/", "flink 核心jar包所在目录"),
    FLINK_CONNECTOR("/user/flink/connector/", "flink 连接器所在目录"),
    FLINK_UDF("/user/flink/udf/", "用户自定义函数jar包存放目录"),
    FLINK_CHECKPOINT("/user/flink/checkpoint/", "flink job checkpoint目录"),
    FLINK_SAVEPOINT("/user/flink/savepoint/", "flink job savepoint目录"),
    FLINK_EXTERNAL_DEPENDENCIES("/user/flink/ext_jars/", "flink 外部依赖jar包目录"),
    FLINK_JOB_HISTORY("/user/flink/jobs/", "已完成的作业上传到的目录"),

    /**
     * spark job 配置
     */
    SPARK_LIB("/user/spark/lib/", "spark 核心jar包所在目录"),
    SPARK_PROGRAM_JAR("/user/spark/program/", "用户提交的jar包程序所在目录"),
    SPARK_UDF("/user/spark/udf/", "用户自定义函数jar包存放目录"),
    SPARK_EXTERNAL_DEPENDENCIES("/user/spark/ext_jars/", "spark 外部依赖jar包目录"),
    SPARK_JOB_HISTORY("/user/spark/jobs/", "已完成的作业上传到的目录"),
    ;

    /**
     * hdfs 存放的目录
     */
    public String dir;

    /**
     * 目录的含义
     */
    public String des;

    /**
     * Both values are stored exactly as given. Several Flink and Spark constants share the same
     * description text, so des alone does not identify a constant.
     */
    HdfsDirEnum(String dir, String des) {
        this.dir = dir;
        this.des = des;
    }

}
