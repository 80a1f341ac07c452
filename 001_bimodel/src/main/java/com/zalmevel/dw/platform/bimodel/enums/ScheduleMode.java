/*
 * Lists the scheduling cadences. Each carries a Chinese description, an initial duration and a
 * duration in milliseconds, and isStreamMode singles out continuous execution.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

/**
 * 任务调度类型
 */
public enum ScheduleMode implements Serializable {
    /**
     * STREAMING is the only mode with Long.MAX_VALUE as its initial duration and -1 as its
     * duration.
     */
    STREAMING("流式计算，持续运行", Long.MAX_VALUE, -1L),
    HALF_HOUR("半小时调度，每半小时运行一次", 30 * 60 * 1000L, 5 * 60 * 1000L),
    EACH_HOUR("小时调度，每小时运行一次", 60 * 60 * 1000L, 10 * 60 * 1000L),
    /**
     * 60 * 60 * 1000L is one hour and 20 * 60 * 1000L is twenty minutes. The day and month modes
     * share the hourly initial value.
     */
    EACH_DAY("天级调度，每天运行一次", 60 * 60 * 1000L, 20 * 60 * 1000L),
    EACH_MONTH("月级调度，每月运行一次", 60 * 60 * 1000L, 20 * 60 * 1000L),
    ;
    public String desc;
    public Long defaultInitDuration;
    public Long duration;

    ScheduleMode(String desc, Long init, Long duration) {
        this.desc = desc;
        this.defaultInitDuration = init;
        this.duration = duration;
    }

    /**
     * Enum equals is identity comparison, so only the STREAMING constant itself returns true.
     */
    public boolean isStreamMode() {
        return this.equals(ScheduleMode.STREAMING);
    }
}
