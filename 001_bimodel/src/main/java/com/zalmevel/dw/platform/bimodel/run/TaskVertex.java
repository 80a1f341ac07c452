/*
 * Holds one scheduled run of a model's meta info. build fills it from that meta with the job's
 * schedule id, the next schedule number and WAITING status, and changeState moves status later.
 * Vertices order for a queue by layer, then priority, then last update time.
 */
package com.zalmevel.dw.platform.bimodel.run;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccMetricItems;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

@Data
public class TaskVertex implements Comparable<TaskVertex>, Serializable {

    private Long id;
    private Long metaId;
    private Long modelId;
    /**
     * Kept out of JSON output, as is the meta info below.
     */
    @JsonIgnore
    private List<TaskVertex> parents = Lists.newArrayList();
    @JsonIgnore
    private ModelMetaInfo metaInfo;
    private JobSourceType jobType;
    private Long scheduleNum;
    private ExecStatus status;
    private Long priority;
    private Integer layerIndex;
    private int failTimes;
    private Timestamp updateTime;
    private String msg;

    private Map<Long, NodeAccMetricItems> statInfo;



    /**
     * Returns this so calls can chain; the new timestamp is the last tie-break in compareTo.
     */
    public TaskVertex changeState(ExecStatus status) {
        this.status = status;
        this.updateTime = new Timestamp(System.currentTimeMillis());
        return this;
    }

    /**
     * Both layer indexes must be non-null, since they are unboxed for the subtraction. Lower
     * layers sort first. Within a layer, a higher priority sorts first, a set priority beats a
     * missing one, and with no priorities the later update sorts first. Example: layers 1 and 2
     * put layer 1 first; same layer with priorities 5 and 3 puts 5 first.
     */
    @Override
    public int compareTo(TaskVertex o) {
        int r = 0;
        if (o == null) {
            r = -1;
        } else if (o.getLayerIndex() - this.getLayerIndex() != 0) {
            r = this.getLayerIndex().compareTo(o.getLayerIndex());
        } else if (o.getPriority() != null && this.priority != null) {
            r = o.getPriority().compareTo(this.getPriority());
        } else if (o.getPriority() != null) {
            r = 1;
        } else if (this.priority != null) {
            r = -1;
        } else {
            r = o.getUpdateTime().compareTo(this.getUpdateTime());
        }
        return r;
    }


    public static TaskVertex build(ModelMetaInfo meta) {
        TaskVertex scheduleVertex = new TaskVertex();
        scheduleVertex.setId(meta.getJob().getScheduleId());
        scheduleVertex.setMetaId(meta.getId());
        scheduleVertex.setModelId(meta.getModelId());
        scheduleVertex.setMetaInfo(meta);
        scheduleVertex.setJobType(meta.getJob().getSourceType());
        // The vertex is the run after the last recorded one, so a scheduleNum of 4 yields 5.
        scheduleVertex.setScheduleNum(meta.getScheduleNum() + 1);
        scheduleVertex.setPriority(meta.getPriority());

        scheduleVertex.setStatus(ExecStatus.WAITING);
        scheduleVertex.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        return scheduleVertex;
    }
}
