/*
 * Canvas vertex of type AGG, holding the groupBy column names and the ColumnConvert list for its
 * output columns.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.flow.ColumnConvert;
import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

import java.util.List;

@Data
public class AggVertex extends Vertex {

    private List<String> groupBy;
    private List<ColumnConvert> columns;

    public AggVertex() {
        setType(VertexType.AGG);
    }
}
