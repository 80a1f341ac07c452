/*
 * Settings for pulling one value out of JSON by path into a new typed field.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * JSON 抽取信息
 */
@Data
public class JsonExtract implements Serializable, Comparable<JsonExtract> {

    private String newField;

    private String path;

    private FieldType type;

    private String format;

    private int length;

    private Integer point;

    private String nullIf;

    private String fill;

    @Override
    public int compareTo(JsonExtract o) {
        // The argument order is reversed, so sorting gives descending path order; a null path
        // throws NullPointerException.
        return o.getPath().compareTo(this.getPath());
    }
}
