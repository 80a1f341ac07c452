package com.zalmevel.dw.platform.bimodel.stream.model.output;

import com.zalmevel.dw.platform.bimodel.etl.connector.TableMode;
import com.zalmevel.dw.platform.bimodel.stream.been.StreamField;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import lombok.Data;

import java.util.List;

/**
 * @Description : 输出节点
 */
@Data
public abstract class LeafStreamNode extends StreamNode {

    /**
     * 父节点id
     */
    private Long parentNodeId;

    /**
     * 写入表时的模式
     */
    private TableMode tableMode;

    /**
     * 数据源schema
     */
    private List<StreamField> fields;

}
