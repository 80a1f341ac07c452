package com.zalmevel.dw.platform.bimodel.etl.mudule.transform;

import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;

import java.io.Serializable;

/**
 * 操作节点基类
 * 一元运算，二元运算，多元运算
 */
public abstract class OperatorEtlNode extends EtlNode implements Serializable {

}
