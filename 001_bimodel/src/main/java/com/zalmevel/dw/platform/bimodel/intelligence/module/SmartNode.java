/*
 * Base of the nodes of an intelligent model job, each with an id and the ids of its parent nodes.
 * No property is named, so Jackson reads the subclass name from its default @type key; for
 * example, "sampler" gives SamplerSmartNode.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.zalmevel.dw.platform.bimodel.intelligence.module.algorithm.classification.LogisticRegressionSmartNode;
import com.zalmevel.dw.platform.bimodel.intelligence.module.control.SplitSmartNode;
import com.zalmevel.dw.platform.bimodel.intelligence.module.evaluate.EvaluatorSmartNode;
import com.zalmevel.dw.platform.bimodel.intelligence.module.predict.PredictorSmartNode;
import com.zalmevel.dw.platform.bimodel.intelligence.module.prepare.NormalizerSmartNode;
import com.zalmevel.dw.platform.bimodel.intelligence.module.prepare.OneHotSmartNode;
import com.zalmevel.dw.platform.bimodel.intelligence.module.prepare.SamplerSmartNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 智能模型节点基类
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = SmartNode.class)
@JsonSubTypes({
        // The type name is not bound to any field here; Jackson writes it on output from this list
        // and matches it on input, so each name must be unique. Adding a node kind needs both a
        // class and an entry here.
        @JsonSubTypes.Type(value = LogisticRegressionSmartNode.class, name = "logistic_regression"),
        @JsonSubTypes.Type(value = SplitSmartNode.class, name = "split"),
        @JsonSubTypes.Type(value = EvaluatorSmartNode.class, name = "evaluator"),
        @JsonSubTypes.Type(value = PredictorSmartNode.class, name = "predictor"),
        @JsonSubTypes.Type(value = NormalizerSmartNode.class, name = "normalizer"),
        @JsonSubTypes.Type(value = OneHotSmartNode.class, name = "one_hot"),
        @JsonSubTypes.Type(value = SamplerSmartNode.class, name = "sampler")
})
public abstract class SmartNode implements Serializable {

    // Node id; other nodes list it in their parentNodeIds.
    private Long id;

    // A list, so a node may have several parents, for example an evaluator fed by more than one
    // branch.
    private List<Long> parentNodeIds;
}
