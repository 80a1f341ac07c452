package com.zalmevel.dw.platform.bimodel.sqlset.module.node;

import com.zalmevel.dw.platform.bimodel.sqlset.module.ProcessOptNode;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import lombok.Data;

import java.io.Serializable;

/**
 * 条件筛选
 *
 */
@Data
public class FilterProcessOptNode extends ProcessOptNode implements Serializable {

    /**
     * 父id
     */
    private Long     parentId;
    /**
     * 条件
     */
    private CondExpr condExpr;

}
