/*
 * Two kinds of input table, each with a lowercase key and a Chinese display name.
 */
package com.zalmevel.dw.platform.bimodel.enums.streaming;

public enum InputTableType {
    STREAM("stream", "流表"),
    DIMENSION("dimension", "维表"),
    ;
    public String name;
    public String key;
    InputTableType(String key, String name){
        this.name = name;
        this.key = key;
    }
}
