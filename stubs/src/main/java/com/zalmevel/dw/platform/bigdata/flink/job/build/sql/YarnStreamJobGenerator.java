/*
 * Stand-in for the computing engine's job generator, which lives outside this repository: an empty
 * class, so that JobRunType finds the class it names.
 */
package com.zalmevel.dw.platform.bigdata.flink.job.build.sql;

public class YarnStreamJobGenerator {
}
