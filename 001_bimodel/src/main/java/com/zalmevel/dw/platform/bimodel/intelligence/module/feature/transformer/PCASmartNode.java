package com.zalmevel.dw.platform.bimodel.intelligence.module.feature.transformer;

// 预留节点，暂无参数
public class PCASmartNode {
}
