/*
 * Base of the canvas vertices: an id, the VertexType that each subclass fixes in its constructor,
 * and parentIds linking it to upstream vertices.
 */
package com.zalmevel.dw.platform.bimodel.flow.canvas;

import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 画布节点; each subclass sets its VertexType on construction.
 */
@Data
public abstract class Vertex implements Serializable {

    private Long id;
    private VertexType type;
    private List<Long> parentIds;

    /**
     * Uses equals on the constant, so a vertex whose type is null counts as neither a source nor a
     * sink.
     */
    public static Boolean isSource(Vertex vertex) {
        return VertexType.SOURCE.equals(vertex.getType());
    }

    public static Boolean isSink(Vertex vertex) {
        return VertexType.SINK.equals(vertex.getType());
    }
}
