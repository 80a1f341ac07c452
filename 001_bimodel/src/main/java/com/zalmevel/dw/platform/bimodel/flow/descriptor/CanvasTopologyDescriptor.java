/*
 * Canvas job made of vertices and UDFs. Reading takes the canvas out of the JSON, lets Jackson
 * bind the remaining fields, then builds each vertex as the class its type names and adds it to a
 * fresh Canvas. The table getters map the source and sink vertices found by Canvas to their
 * connectors' entity table names.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalmevel.dw.platform.bimodel.enums.VertexType;
import com.zalmevel.dw.platform.bimodel.flow.Canvas;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.Udf;
import com.zalmevel.dw.platform.bimodel.flow.canvas.Vertex;
import lombok.Data;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 画布任务
 */
@Data
public class CanvasTopologyDescriptor extends JobDescriptor {

    private Canvas canvas;
    private List<Udf> udfs;

    public CanvasTopologyDescriptor() {
        setJobDescriptorType("CANVAS");
    }

    /**
     * Each canvas.dag entry is read as the class its VertexType names and added through
     * Canvas.addVertex, which also rebuilds the ids.
     */
    public static CanvasTopologyDescriptor deserialize(JsonNode jsonNode) {
        // The tree is copied first so that removing canvas leaves the caller's tree unchanged; the
        // cast needs the input to be a JSON object. The abstract Vertex carries no type info, so
        // the canvas is built by hand below.
        ObjectNode rest = jsonNode.deepCopy();
        JsonNode canvasNode = rest.remove("canvas");
        try {
            CanvasTopologyDescriptor descriptor = mapper.treeToValue(rest, CanvasTopologyDescriptor.class);
            // A missing or JSON null canvas leaves canvas unset on the descriptor.
            if (canvasNode != null && !canvasNode.isNull()) {
                Canvas canvas = new Canvas();
                for (JsonNode vertex : canvasNode.path("dag")) {
                    // The type text must be an exact VertexType constant name; a missing type
                    // field or an unknown name throws before any vertex is added.
                    Class<?> clazz = VertexType.valueOf(vertex.get("type").asText()).clazz;
                    canvas.addVertex((Vertex) mapper.treeToValue(vertex, clazz));
                }
                descriptor.setCanvas(canvas);
            }
            return descriptor;
        } catch (JsonProcessingException e) {
            // Jackson errors are rethrown unchecked because this static reader declares no
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<String> getSourceTables() {
        // Requires canvas to be set; the order of the tables follows Canvas.findSources.
        return canvas.findSources().stream().map(v -> v.getConnector().getEntityTableName()).collect(Collectors.toList());
    }

    @Override
    public List<String> getSinkTables() {
        return canvas.findSinks().stream().map(v -> v.getConnector().getEntityTableName()).collect(Collectors.toList());
    }
}
