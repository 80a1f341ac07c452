/*
 * A duration given as a size in a TimeUnit, for example 5 with MINUTES.
 */
package com.zalmevel.dw.platform.bimodel.stream.been;

import lombok.Data;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * 时间长度
 */
@Data
public class Time implements Serializable {
    private long size;
    private TimeUnit unit;
}
