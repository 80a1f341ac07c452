/*
 * Sampling node settings: target column, sampling mode, random seed and a per-class strategy map.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.prepare;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

import java.util.Map;

@Data
public class SamplerSmartNode extends SmartNode {

    /**
     * 目标列
     */
    private String targetCol;

    /**
     * 采样类型：过采样或欠采样
     */
    private SampleType sampleType;

    /**
     * 随机种子
     */
    private Integer randomState;

    /**
     * 采样策略，字典的形式呈现： key 字段标签类别， value 目标总量或者概率。
     * 如：{'class_1': 100, 'class_2': 300}、 {'class_1': 0.2, 'class_2': 0.4 }
     */
    private Map<Object, Float> samplingStrategy;

    /**
     * Package-private, so code outside this package cannot name this type.
     */
    enum SampleType{
        /**
         * Lowercase constants, so name() returns these exact strings.
         */
        over_sample, under_sample
    }
}
