package com.zalmevel.dw.platform.bimodel.intelligence.module.prepare;

// 预留节点，暂无参数
public class ScalerSmartNode {
}
