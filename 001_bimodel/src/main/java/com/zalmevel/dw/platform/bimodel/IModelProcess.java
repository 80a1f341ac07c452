/*
 * Declares the contract for running, previewing, listing fields of and validating a job given by a
 * JobDescriptor, with run state and per-node metrics looked up afterwards by model id.
 */
package com.zalmevel.dw.platform.bimodel;

import com.zalmevel.dw.platform.bimodel.been.PreviewResponseRow;
import com.zalmevel.dw.platform.bimodel.been.PreviewResult;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccMetricItems;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.run.ExecStatus;

import java.util.List;
import java.util.Map;

public interface IModelProcess {

    void run(JobDescriptor descriptor, Map<String, String> vars, List<Long> nodeIds) throws Exception;

    ExecStatus getRunState(Long modelId);

    Map<Long, NodeAccMetricItems> getRunStatState(Long modelId);


    /**
     * Marked deprecated; previewModel takes the same arguments but returns a PreviewResult rather
     * than a bare row list.
     */
    @Deprecated
    List<PreviewResponseRow> preview(JobDescriptor descriptor, Long nodeId, Integer rows) throws Exception;

    PreviewResult previewModel(JobDescriptor descriptor, Long nodeId, Integer rows) throws Exception;


    List<Field> getFields(JobDescriptor descriptor, Long nodeId) throws Exception;

    boolean validate(JobDescriptor descriptor);
}
