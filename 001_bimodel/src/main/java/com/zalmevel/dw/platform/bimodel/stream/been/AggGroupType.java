/*
 * Names three aggregation grouping modes, described as no watermark, processing time or event
 * time.
 */
package com.zalmevel.dw.platform.bimodel.stream.been;

public enum AggGroupType {
    normal("不使用时间水位线的统计，完全实时计算"),
    processing_time("基于处理时间的统计"),
    event_time("基于事件时间的统计，即数据的产生时间");

    public String type;

    AggGroupType(String type) {
        this.type = type;
    }

}
