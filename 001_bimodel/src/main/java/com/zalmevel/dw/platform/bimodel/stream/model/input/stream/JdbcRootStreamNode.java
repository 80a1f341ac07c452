/*
 * Configuration of a JDBC input node: connection, source schema, event-time field, polling
 * interval and preview flag. Lombok @Data supplies the accessors, and RootStreamNode makes the
 * node a graph root.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.input.stream;

import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.stream.been.StreamField;
import com.zalmevel.dw.platform.bimodel.stream.been.Time;
import lombok.Data;

import java.util.List;

/**
 * @Description : 节点模型 - 输入节点 - jdbc输入节点
 */
@Data
public class JdbcRootStreamNode extends RootStreamNode {

    /**
     * jdbc连接配置
     */
    private JdbcConfig config;

    /**
     * 数据源schema
     */
    private List<StreamField> fields;

    /**
     * 该字段保存该数据流的事件时间
     */
    private String waterMarkField;

    /**
     * 定时读取源表或视图时间间隔
     */
    private Time intervalTime;

    /**
     * 是否预览节点
     */
    private Boolean isPreview;

    {
        // The instance initializer runs on every construction, so the node carries the "in" tag
        // without a constructor; a later setNodeType call can still overwrite it.
        setNodeType("in");
    }

}
