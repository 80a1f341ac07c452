/*
 * Sequence node config: a name, a start defaulting to 0, a step defaulting to 1 and a stop left
 * null until set; tagged "seq".
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import lombok.Data;

import java.io.Serializable;

/**
 * 添加序列结点
 */
@Data
public class AddSequenceEtlNode extends UnaryOperatorEtlNode  implements Serializable {


    //序列名称
    private String seqName ;

    //开始位置
    private Long    start = 0L;

    //步长
    private Integer step  = 1;

    //结束位置
    private Long stop ;


    public AddSequenceEtlNode(){
        setNodeType("seq");
    }
}
