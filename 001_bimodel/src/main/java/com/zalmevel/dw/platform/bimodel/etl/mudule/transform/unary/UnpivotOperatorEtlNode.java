/*
 * Describes an unpivot step: the name of the column the unpivoted columns turn into ("_class"
 * unless set) and the unpivot column list.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.UnpivotColumn;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

@Data
public class UnpivotOperatorEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * 解旋转列转换成的列名
     */
    private String typeName = "_class";

    /**
     * 解旋转列
     */
    private List<UnpivotColumn> unpivotColumns;

    public UnpivotOperatorEtlNode(){
        this.setNodeType("col");
    }

    /**
     * Collects each entry's new field name in list order with duplicates removed. For example,
     * entries with a, a, b give [a, b].
     */
    public List<String> createdColumns(){
        return this.unpivotColumns.stream().map(UnpivotColumn::getNewField).distinct().collect(Collectors.toList());
    }

    /**
     * Lists the distinct source field names. Both methods need unpivotColumns set, because a null
     * list throws.
     */
    public List<String> needDropColumns(){
        return this.unpivotColumns.stream().map(UnpivotColumn::getFieldName).distinct().collect(Collectors.toList());
    }

}
