/*
 * Keeps a flow graph's vertices in a list in insertion order, alongside a set of their ids.
 * addVertex and removeVertex keep the two in step, so no vertex can be added with a null or
 * repeated id. The find methods split the list into sources, sinks, and the transform vertices in
 * between, each in list order.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SinkVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SourceVertex;
import com.zalmevel.dw.platform.bimodel.flow.canvas.Vertex;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class Canvas implements Serializable {

  /**
   * Mirrors the ids of the vertices in dag so duplicate checks need no list scan; the Lombok
   * setters replace either collection on its own.
   */
  private Set<Long> ids = Sets.newHashSet();
  private List<Vertex> dag = Lists.newArrayList();

  /**
   * Rejects a null id before the duplicate check, so every stored vertex has an id that
   * removeVertex can safely call equals on.
   */
  public void addVertex(Vertex vertex){
    if(vertex.getId() == null) {
      throw new RuntimeException("operate vertex id could not be null.");
    }
    if(ids.contains(vertex.getId())) {
      throw new RuntimeException("canvas already contains a vertex with the same id, type is "+vertex.getType().name());
    }
    ids.add(vertex.getId());
    dag.add(vertex);
  }

  /**
   * Matches by id, not identity, so any vertex object carrying the same id removes the stored one;
   * an unknown id changes nothing.
   */
  public void removeVertex(Vertex vertex){
    ids.remove(vertex.getId());
    dag.removeIf(v -> v.getId().equals(vertex.getId()));
  }

  /**
   * The cast assumes every vertex for which isSink is true is a SinkVertex; any other class throws
   * ClassCastException.
   */
  public List<SinkVertex> findSinks() {
    return dag.stream()
        .filter(Vertex::isSink)
        .map(s -> (SinkVertex)s)
        .collect(Collectors.toList());
  }

  public List<SourceVertex> findSources() {
    return dag.stream()
        .filter(Vertex::isSource)
        .map(s -> (SourceVertex)s)
        .collect(Collectors.toList());
  }

  public List<Vertex> findTransforms() {
    return dag.stream()
        .filter(v -> !Vertex.isSource(v) && !Vertex.isSink(v))
        .collect(Collectors.toList());
  }
}
