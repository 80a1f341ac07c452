/*
 * Aggregation functions a PivotColumn can apply through its aggType field.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;

public enum PivotAggType   implements Serializable {

    AVG,

    MAX,


    MIN,

    SUM,

    COUNT,

    COUNT_DISTINCT

}
