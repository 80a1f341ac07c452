/*
 * Serializable snapshot of a model's job: ids, name, state, checkpoint and savepoint strings, and
 * timestamps.
 */
package com.zalmevel.dw.platform.bimodel.been.meta;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.sql.Timestamp;

import org.springframework.format.annotation.DateTimeFormat;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ModelJobStateInfo implements Serializable,Comparable<ModelJobStateInfo> {
    private Long modelId;
    private String jobId;
    private String jobName;
    private String appId;
    private String state;
    private String checkpoint;
    private String savepoint;
    /**
     * Spring binding reads this field from text in the pattern year-month-day, 24-hour time with
     * milliseconds.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    private Timestamp createTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    private Timestamp updateTime;

    /**
     * Sorts newest update first; a null updateTime on either entry throws.
     */
    @Override
    public int compareTo(ModelJobStateInfo o) {
        return o.getUpdateTime().compareTo(this.getUpdateTime());
    }
}
