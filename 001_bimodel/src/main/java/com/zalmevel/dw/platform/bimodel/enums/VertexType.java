/*
 * Ties each canvas vertex kind, such as aggregation, filter, join, map, union, window, source or
 * sink, to the class that models it. The constants hold only the Class object, so creating or
 * casting instances is left to callers.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import com.zalmevel.dw.platform.bimodel.flow.canvas.AggVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.FilterVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.JoinVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.MapVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SinkVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SourceVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.UnionVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.WindowVertex;

import java.io.Serializable;

public enum VertexType implements Serializable {
    AGG(AggVertex.class),
    FILTER(FilterVertex.class),
    JOIN(JoinVertex.class),
    MAP(MapVertex.class),
    UNION(UnionVertex.class),
    WINDOW(WindowVertex.class),
    SOURCE(SourceVertex.class),
    SINK(SinkVertex.class),
    ;
    /**
     * Public and non-final, this can be reassigned at runtime. Adding a vertex kind needs both a
     * new constant and its class import.
     */
    public Class<?> clazz;

    VertexType(Class<?> clazz) {
        this.clazz = clazz;
    }
}
