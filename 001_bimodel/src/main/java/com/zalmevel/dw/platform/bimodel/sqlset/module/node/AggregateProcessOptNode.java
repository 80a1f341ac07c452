package com.zalmevel.dw.platform.bimodel.sqlset.module.node;

import com.zalmevel.dw.platform.bimodel.sqlset.module.ProcessOptNode;
import com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub.AggCol;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 聚合
 *
 */

@Data
public class AggregateProcessOptNode extends ProcessOptNode {

    /**
     * 父id
     */
    private Long                parentId;
    /**
     * 分组列
     */
    private List<String>        groupCols;
    /**
     * 聚合列
     */
    private List<AggCol>        aggCols;

    /**
     * 聚合函数
     */
    public enum AggFunction implements Serializable {
        //总条数
        COUNT,
        //去重总条数
        DISTINCT_COUNT,
        //总和
        SUM,
        //最大值
        MAX,
        //最小值
        MIN,
        //平均值

        AVG,
        //拼接
        GROUP_CONCAT,

    }
}
