package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 一行裂变多行
 */
@Data
public class LineFission implements Serializable {
    /**
     * 原始字段名称
     */
    private String srcField;
    /**
     * 分隔符
     */
    private String delimiter;
}
