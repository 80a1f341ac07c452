/*
 * Base of the nodes of a stream job. Jackson reads the nodeType already in the JSON, builds the
 * registered subclass, and keeps the value in nodeType. Parents are reported through two derived
 * methods that are left out of the JSON.
 */
package com.zalmevel.dw.platform.bimodel.stream.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.zalmevel.dw.platform.bimodel.stream.model.input.stream.JdbcRootStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.output.JdbcLeafStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.binary.JoinOperatorStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.unary.AggGroupStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.unary.FilterStreamNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 流模型节点基类, read as its subclass by nodeType.
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "nodeType", visible = true)
@JsonSubTypes({
        // Names are matched exactly; "in" and "leaf" are the JDBC input and output kinds that
        // StreamJobDescriptor scans for tables.
        @JsonSubTypes.Type(value = JdbcRootStreamNode.class, name = "in"),
        @JsonSubTypes.Type(value = JdbcLeafStreamNode.class, name = "leaf"),
        @JsonSubTypes.Type(value = JoinOperatorStreamNode.class, name = "join"),
        @JsonSubTypes.Type(value = FilterStreamNode.class, name = "filter"),
        @JsonSubTypes.Type(value = AggGroupStreamNode.class, name = "agg")
})
public abstract class StreamNode implements Serializable {

    private Long id;

    // Holds the same name that Jackson used to choose the subclass, because visible is true.
    private String nodeType;

    // Upstream node ids, left out of the JSON.
    @JsonIgnore
    public abstract List<Long> getPrevNodeId();

    // Parent count, derived and never serialized.
    @JsonIgnore
    public abstract Integer getPrevNodeCnt();
}
