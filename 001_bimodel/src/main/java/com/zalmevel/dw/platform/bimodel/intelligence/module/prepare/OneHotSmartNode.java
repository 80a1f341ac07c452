/*
 * One-hot node settings: columns to turn into dummy variables and other columns to keep.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.prepare;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

import java.util.List;

/**
 * Both lists stay null until their setters run.
 */
@Data
public class OneHotSmartNode extends SmartNode {

    /**
     * 哑变量的列集合
     */
    private List<String> oneHotCols;

    /**
     * 其他需要保留的字段
     */
    private List<String> otherRemainCols;
}
