/*
 * Holds a formula id together with its formula text for one computed expression.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

@Data
public class ComputeExpression {
    /**
     * Jackson writes this id as a JSON string rather than a number.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    private Long formulaId;
    private String formulaStr;

}
