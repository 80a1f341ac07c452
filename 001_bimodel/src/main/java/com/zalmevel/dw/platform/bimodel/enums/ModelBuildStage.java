package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

/**
 * 模型构建阶段
 */
public enum ModelBuildStage implements Serializable {
    // 模型检验阶段
    VALIDATE,
    //模型预览
    PREVIEW,
    //模型测试
    TEST,
    //任务执行
    EXECUTE,
}
