/*
 * Canvas vertex of type SINK; CanvasTopologyDescriptor reports its connector's entity table name
 * as a sink table.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.flow.Connector;
import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

@Data
public class SinkVertex extends Vertex {

    private Connector connector;

    public SinkVertex() {
        setType(VertexType.SINK);
    }
}
