/*
 * Query parameters naming a model, its version and a list of sink ids.
 */
package com.zalmevel.dw.platform.bimodel.been;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ModelQueryDto implements Serializable {

    private Long modelId;
    private Integer version;
    private List<Long> sinkIds;

}
