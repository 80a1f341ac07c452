/*
 * Configuration of a JDBC output node: target connection, table mode, write mode, optional cleanup
 * SQL and a field map. Its own tableMode field and Lombok accessors replace the accessors
 * inherited from LeafStreamNode.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.output;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConfig;
import com.zalmevel.dw.platform.bimodel.etl.connector.TableMode;
import com.zalmevel.dw.platform.bimodel.etl.connector.WriteMode;
import com.zalmevel.dw.platform.bimodel.stream.been.StreamField;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @Description : jdbc输出节点
 */
@Data
public class JdbcLeafStreamNode extends LeafStreamNode implements Serializable {

    /**
     * jdbc目标连接配置
     */
    private JdbcConfig config;

    /**
     * 表模式
     */
    private TableMode tableMode;

    /**
     * 写入数据的模式
     */
    private WriteMode writeDataMode;

    /**
     * 输出前清理动作的sql语句
     */
    private String cleanUpSql;

    /**
     * 字段映射
     */
    private Map<String, StreamField> fieldMapping;

    /**
     * 无父节点id
     */
    @Override
    public List<Long> getPrevNodeId() {
        // Returns a new empty list on each call; the inherited parentNodeId is not read here.
        return Lists.newArrayList();
    }

    /**
     * 前置节点数量无意义
     */
    @Override
    public Integer getPrevNodeCnt() {
        // Null rather than a number, so a caller that unboxes it to int gets a
        // NullPointerException.
        return null;
    }

    {
        // Runs on every construction, tagging the node "leaf" until setNodeType is called again.
        setNodeType("leaf");
    }

}
