/*
 * Pairs a filter condition expression with a string value, plus an isOther flag that starts false.
 */
package com.zalmevel.dw.platform.bimodel.etl.been.generate;

import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import lombok.Data;

import java.io.Serializable;

@Data
public class CondExprAndValue implements Serializable {
    private CondExpr condExpr;
    private String   value;
    Boolean isOther=false;
}
