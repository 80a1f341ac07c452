/*
 * Canvas vertex of type JOIN, holding the JoinType and the join condition as a string; its inputs
 * come from parentIds.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.enums.JoinType;
import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

@Data
public class JoinVertex extends Vertex {

    private JoinType joinType;
    private String condition;

    public JoinVertex() {
        setType(VertexType.JOIN);
    }
}
