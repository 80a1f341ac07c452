package com.zalmevel.dw.platform.bimodel.sqlset.module.node;

import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.sqlset.module.ProcessOptNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 字段设置
 *
 */
@Data
public class ColSettingProcessOptNode extends ProcessOptNode implements Serializable {

    /**
     * 父id
     */
    private Long                        parentId;
    /**
     * 列选择
     */
    private List<Entry<String, String>> colSelect;


}
