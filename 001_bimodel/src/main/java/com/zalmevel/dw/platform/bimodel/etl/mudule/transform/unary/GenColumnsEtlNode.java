/*
 * Generated-column node holding a list of GenerateColumn entries, tagged "gen" at construction.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.GenerateColumn;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 生成列转换结点
 */
@Data
public class GenColumnsEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * Null until set; no default list is created.
     */
    private List<GenerateColumn> generateColumns ;


    public GenColumnsEtlNode(){
        setNodeType("gen");
    }
}
