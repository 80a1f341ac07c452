/*
 * Spring-managed service whose four model-stage methods have empty bodies, so a call returns at
 * once with no effect.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.inter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class IntelligentModelService {

    private static final Logger logger = LoggerFactory.getLogger(IntelligentModelService.class);
    /**
     * 领域名称
     */
    public String domain;

    /**
     * 建模阶段的处理
     */
    public void trainingModel() {

    }


    public void exploreModel() {

    }

    /**
     * 关联区域图.
     */
    public void regionalModel() {

    }


    public void applyModel() {

    }


}
