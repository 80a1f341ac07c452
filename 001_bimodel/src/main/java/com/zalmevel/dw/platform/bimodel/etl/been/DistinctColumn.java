package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 去重字段
 */
@Data
public class DistinctColumn implements Serializable {
    /**
     * 字段名称
     */
    private String fieldName;

    /**
     * 是否忽略大小写
     */
    private boolean ignoreCase;



}
