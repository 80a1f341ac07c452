/*
 * Normalization node settings: the columns to normalize and a flag for whether original fields are
 * kept.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.prepare;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

import java.util.List;

/**
 * The flag is a primitive boolean, so it is false until set.
 */
@Data
public class NormalizerSmartNode extends SmartNode {

    /**
     * 归一化的列集合
     */
    private List<String> normalizerCols;

    /**
     * 归一转换为原字段。
     * 此变量控制的是在进行转换后，原字段是否保留（是否在原字段位置进行覆盖）
     */
    private boolean oriRemainCols;
}
