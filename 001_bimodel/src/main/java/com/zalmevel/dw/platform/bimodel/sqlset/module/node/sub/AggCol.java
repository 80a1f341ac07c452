package com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub;

import com.zalmevel.dw.platform.bimodel.sqlset.module.node.AggregateProcessOptNode;
import lombok.Data;

import java.io.Serializable;

/**
 * 聚合列
 *
 */
@Data
public class AggCol implements Serializable {

    /**
     * 新字段
     */
    private String                  newField;
    /**
     * 聚合字段
     */
    private String                  aggField;
    /**
     * 聚合函数
     */
    private AggregateProcessOptNode.AggFunction func;

}
