/*
 * Base of the data set nodes, holding only the node id.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module;

import lombok.Data;

import java.io.Serializable;

/**
 * 数据集节点基类
 */
@Data
public abstract class OptNode implements Serializable {

    private Long id;
}
