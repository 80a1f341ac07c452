package com.zalmevel.dw.platform.bimodel.intelligence.module.feature.extractor;

// 预留节点，暂无参数
public class Word2VecSmartNode {
}
