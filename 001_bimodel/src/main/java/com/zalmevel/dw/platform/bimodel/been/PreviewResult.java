/*
 * Carries a model preview: the sink rows, per-node metrics keyed by node id, and an HTTP-style
 * status code with message.
 */
package com.zalmevel.dw.platform.bimodel.been;

import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccMetricItems;
import lombok.Getter;
import lombok.Setter;
import org.apache.http.HttpStatus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Getter
@Setter
public class PreviewResult implements Serializable {
    private Long modelId;
    private Long scheduleId;
    private JobSourceType modelType;
    private List<PreviewResponseRow> sinkData;
    private Map<Long, NodeAccMetricItems> statInfo;
    private int state = HttpStatus.SC_OK;
    private String msg;

    /**
     * State defaults to 200; fail switches it to 500 and records the error text.
     */
    public void fail(String errInfo){
       setState(HttpStatus.SC_INTERNAL_SERVER_ERROR);
        setMsg(errInfo);
    }
}
