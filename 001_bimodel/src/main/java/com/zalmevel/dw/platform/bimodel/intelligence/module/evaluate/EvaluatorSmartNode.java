/*
 * Evaluation node settings: the true label column, the positive value, and a prediction column
 * whose default matches PredictorSmartNode's predictCol.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.evaluate;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

/**
 * Lombok generates getters and setters for all three fields.
 */
@Data
public class EvaluatorSmartNode extends SmartNode {

    /**
     * 真实标签列
     */
    private String labelCol;

    /**
     * 算法预测结果列，不需要手动指定
     */
    private String predictCol = "prediction_result";

    /**
     * 正例（关注）
     */
    private Integer positiveValue;
}
