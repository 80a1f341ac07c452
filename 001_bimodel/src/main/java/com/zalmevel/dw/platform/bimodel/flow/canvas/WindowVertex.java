/*
 * Canvas vertex of type WINDOW, with no settings beyond the base fields.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

@Data
public class WindowVertex extends Vertex {

    public WindowVertex() {
        setType(VertexType.WINDOW);
    }
}
