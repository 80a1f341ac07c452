/*
 * Canvas vertex of type FILTER, holding its condition as a single string expression.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

@Data
public class FilterVertex extends Vertex {

    private String condition;

    public FilterVertex() {
        setType(VertexType.FILTER);
    }
}
