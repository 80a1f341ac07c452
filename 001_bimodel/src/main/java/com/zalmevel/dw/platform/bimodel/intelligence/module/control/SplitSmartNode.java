/*
 * Split node settings: label column, split ratio defaulting to 0.7f and random seed defaulting to
 * 6, with Lombok accessors.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.control;

import com.zalmevel.dw.platform.bimodel.intelligence.module.SmartNode;
import lombok.Data;

@Data
public class SplitSmartNode extends SmartNode {

    private String labelCol;

    private Float splitRatio = 0.7f;

    private Integer randomState = 6;
}
