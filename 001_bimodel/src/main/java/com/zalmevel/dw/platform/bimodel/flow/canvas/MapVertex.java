/*
 * Canvas vertex of type MAP that carries its ColumnConvert list; the constructor fixes the type so
 * that every instance reports MAP.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.flow.ColumnConvert;
import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

import java.util.List;

@Data
public class MapVertex extends Vertex {

    private List<ColumnConvert> columns;

    public MapVertex() {
        setType(VertexType.MAP);
    }
}
