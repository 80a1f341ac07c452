/*
 * Settings for a single-input stream node that adds one column, with fields for a function and for
 * a constant value.
 */
package com.zalmevel.dw.platform.bimodel.stream.been;

import com.zalmevel.dw.platform.bimodel.enums.AssignmentMethod;
import com.zalmevel.dw.platform.bimodel.etl.been.UnaryFunction;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.unary.UnaryOperatorStreamNode;
import lombok.Data;

@Data
public class AddColumn extends UnaryOperatorStreamNode {

    private String column;
    /**
     * A whole StreamField, not only a type.
     */
    private StreamField dataType;
    private AssignmentMethod assignmentMethod;
    private UnaryFunction func;
    private Boolean isConstant;
    private String constantValue;
}
