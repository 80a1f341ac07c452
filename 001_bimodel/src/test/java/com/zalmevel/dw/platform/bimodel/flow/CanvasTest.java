/*
 * Tests the canvas of vertices: finding vertices by role, refusing a null or repeated id on add,
 * and freeing an id on remove. The canvas exposes a vertex list through getDag and an id set
 * through getIds. The asserts check that add and remove keep both in step.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.zalmevel.dw.platform.bimodel.flow.canvas.FilterVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.MapVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SinkVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SourceVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.Vertex;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CanvasTest {

    /**
     * Sets the id and returns the same vertex, typed as its own subclass, so a vertex can be built
     * inline.
     */
    private static <T extends Vertex> T vertex(T vertex, Long id) {
        vertex.setId(id);
        return vertex;
    }

    @Test
    void findsSourcesSinksAndTransformsInInsertionOrder() {
        Canvas canvas = new Canvas();
        SourceVertex source = vertex(new SourceVertex(), 1L);
        MapVertex map = vertex(new MapVertex(), 2L);
        FilterVertex filter = vertex(new FilterVertex(), 3L);
        SinkVertex sink = vertex(new SinkVertex(), 4L);
        // Vertices are added out of role order, so the finders must select by type while keeping
        // insertion order: map comes before filter among the transforms.
        Arrays.asList(map, source, sink, filter).forEach(canvas::addVertex);

        assertEquals(Collections.singletonList(source), canvas.findSources());
        assertEquals(Collections.singletonList(sink), canvas.findSinks());
        assertEquals(Arrays.asList(map, filter), canvas.findTransforms());
    }

    @Test
    void addRefusesNullAndRepeatedIds() {
        Canvas canvas = new Canvas();
        canvas.addVertex(vertex(new MapVertex(), 1L));
        // A vertex without an id is refused.
        RuntimeException nullId = assertThrows(RuntimeException.class, () -> canvas.addVertex(new FilterVertex()));
        assertEquals("operate vertex id could not be null.", nullId.getMessage());
        // The duplicate message names the type of the rejected vertex, SINK, not that of the
        // stored one. Neither failed add changes the canvas.
        RuntimeException repeated = assertThrows(RuntimeException.class, () -> canvas.addVertex(vertex(new SinkVertex(), 1L)));
        assertEquals("canvas already contains a vertex with the same id, type is SINK", repeated.getMessage());
        assertEquals(1, canvas.getDag().size());
    }

    @Test
    void removeTakesOutIdAndVertexSoTheIdCanBeAddedAgain() {
        Canvas canvas = new Canvas();
        MapVertex map = vertex(new MapVertex(), 1L);
        SinkVertex sink = vertex(new SinkVertex(), 2L);
        canvas.addVertex(map);
        canvas.addVertex(sink);

        // A different MapVertex object with the same id removes the stored map, and id 1 can then
        // be reused by a filter.
        canvas.removeVertex(vertex(new MapVertex(), 1L));
        assertEquals(Collections.singleton(2L), canvas.getIds());
        assertEquals(Collections.singletonList(sink), canvas.getDag());

        canvas.addVertex(vertex(new FilterVertex(), 1L));
        assertEquals(2, canvas.getDag().size());
    }
}
