package com.zalmevel.dw.platform.bimodel.sqlset.module.node;

import com.zalmevel.dw.platform.bimodel.sqlset.module.ProcessOptNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 多表合并
 *
 */
@Data
public class UnionProcessOptNode extends ProcessOptNode implements Serializable {

    /**
     * distinct
     */
    private boolean                    distinct;
    /**
     * 新字段对应的映射
     */
    private List<String>               newFields;
    /**
     * 父  key parendId,  value  parendId字段集合
     */
    private Map<Long, List<String>>    parents;
}
