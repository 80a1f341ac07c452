/*
 * Prediction node settings: input feature columns, the true label column, and output names for the
 * predicted result and score.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.predict;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters and setters; the two output-name defaults stay unless a setter replaces
 * them, and "prediction_result" matches EvaluatorSmartNode's default.
 */
@Data
public class PredictorSmartNode extends SmartNode {

    /**
     * 指定输入特征列
     */
    private List<String> featureCols;

    /**
     * 真实标签列
     */
    private String labelCol;

    /**
     * 算法预测结果列，不需要手动指定
     */
    private String predictCol = "prediction_result";

    /**
     * 算法预测概率列，不需要手动指定
     */
    private String predictScore = "prediction_score";
}
