/*
 * Settings for a logistic regression node. Lombok @Data generates getters, setters, equals,
 * hashCode and toString over these fields. The defaults are the sklearn engine, 100 iterations and
 * a penalty value of 1.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.algorithm.classification;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class LogisticRegressionSmartNode extends SmartNode implements Serializable {

    private List<String> featureCols;
    private String labelCol;
    private Engine engine = Engine.sklearn;
    private Integer randomState;
    private Integer positiveValue;
    private PenaltyType penaltyType;
    private Integer maxIter = 100;
    private Float penaltyValue = 1f;

    /**
     * Both enums are package-private, so code outside this package cannot name these types, even
     * though their getters are public.
     */
    enum Engine implements Serializable {
        sklearn,
        tensorflow,
        pytorch
    }

    enum PenaltyType implements Serializable {
        l1,
        l2
    }

}
