package com.zalmevel.dw.platform.bimodel.been.meta;

import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import lombok.Data;

import java.io.Serializable;

/**
 * One model as the scheduler runs it: the job, the engine it runs on and its schedule.
 */
@Data
public class ModelMetaInfo implements Serializable {
    private Long id;
    private Long modelId;
    private Long scheduleId;
    private Long scheduleNum;
    private Long priority;
    private EngineType engineType;
    private JobDescriptor job;
}
