/*
 * Serializable record of an application's run status for a job and model in an execution
 * environment: state, queue, start, launch and finish times, resource figures, tracking URL and
 * diagnostics.
 */
package com.zalmevel.dw.platform.bimodel.been.meta;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.sql.Timestamp;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AppStatusTrace implements Serializable,Comparable<AppStatusTrace> {

    private String appId;
    private String jobId;
    private Long execEnvId;
    private Long modelId;
    private String state;
    private String appName;
    private String appType;
    private String queue;
    private Timestamp startTime;
    private Timestamp launchTime;
    private Timestamp finishTime;
    private Integer containers;
    private Integer cpuVcores;
    private Integer allocatedMem;
    private Integer reservedVcores;
    private Integer reservedMem;
    private String trackUrl;
    private String diagnostics;

    /**
     * Orders by app id descending, because the argument is compared to this; a null app id on
     * either side throws.
     */
    @Override
    public int compareTo(AppStatusTrace o) {
        return o.getAppId().compareTo(this.getAppId());
    }
}
