/*
 * Canvas vertex of type UNION that merges the vertices in parentIds, with a JoinType field reused
 * to hold the kind of union.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.enums.JoinType;
import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

@Data
public class UnionVertex extends Vertex {

    /**
     * UNION or UNION_ALL
     */
    private JoinType joinType;

    public UnionVertex() {
        setType(VertexType.UNION);
    }
}
