/*
 * Base of the nodes of an ETL canvas job. Jackson reads the nodeType property already present in
 * the JSON and builds the subclass registered under that name; for example, "leaf" gives
 * LeafEtlNode. Because visible is true, the same value is also stored in nodeType. Subclasses
 * report their parents through two abstract methods marked @JsonIgnore, so these derived values
 * are neither written out nor expected in the input.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.zalmevel.dw.platform.bimodel.etl.mudule.input.RootEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.output.LeafEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.sync.SyncEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.binary.UpDownJoinOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.multi.UnionOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.AddSequenceEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.AggGroupEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.FilterOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.GenColumnsEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.LineFissionEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.OrderOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.PivotOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.SelectFieldsEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.SetFieldValueEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.SplitFieldsEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.UnpivotOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.WindowOperatorEtlNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * ETL节点基类, read as its subclass by nodeType.
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "nodeType", visible = true)
@JsonSubTypes({
        // Names must equal the nodeType strings in the JSON exactly, and no defaultImpl is given,
        // so a name missing here has no class to resolve to; the shown constructors of
        // RootEtlNode, LeafEtlNode and SyncEtlNode preset "in", "leaf" and "sync", which must stay
        // in step with this list.
        @JsonSubTypes.Type(value = UpDownJoinOperatorEtlNode.class, name = "ud"),
        @JsonSubTypes.Type(value = OrderOperatorEtlNode.class, name = "order"),
        @JsonSubTypes.Type(value = AddSequenceEtlNode.class, name = "seq"),
        @JsonSubTypes.Type(value = FilterOperatorEtlNode.class, name = "filter"),
        @JsonSubTypes.Type(value = PivotOperatorEtlNode.class, name = "row"),
        @JsonSubTypes.Type(value = SelectFieldsEtlNode.class, name = "select"),
        @JsonSubTypes.Type(value = SplitFieldsEtlNode.class, name = "split"),
        @JsonSubTypes.Type(value = UnpivotOperatorEtlNode.class, name = "col"),
        @JsonSubTypes.Type(value = AggGroupEtlNode.class, name = "agg"),
        @JsonSubTypes.Type(value = LineFissionEtlNode.class, name = "line_fission"),
        @JsonSubTypes.Type(value = GenColumnsEtlNode.class, name = "gen"),
        @JsonSubTypes.Type(value = SetFieldValueEtlNode.class, name = "set"),
        @JsonSubTypes.Type(value = UnionOperatorEtlNode.class, name = "union"),
        @JsonSubTypes.Type(value = WindowOperatorEtlNode.class, name = "window"),
        @JsonSubTypes.Type(value = RootEtlNode.class, name = "in"),
        @JsonSubTypes.Type(value = LeafEtlNode.class, name = "leaf"),
        @JsonSubTypes.Type(value = SyncEtlNode.class, name = "sync")
})
public abstract class EtlNode implements Serializable {

    // Node id; other nodes refer to it as their parent, as LeafEtlNode does through parentNodeId.
    private Long id;

    // Type name that Jackson reads to pick the subclass and also keeps here; the shown subclass
    // constructors preset it, so a node built in code serializes with its own name.
    private String nodeType;

    // Ids of the nodes feeding this one; the shown implementations return a new list, empty when
    // there is no parent, never null.
    @JsonIgnore
    public abstract List<Long> getPrevNodeId();

    // Number of parents; in the shown subclasses it equals the size of getPrevNodeId, 0 for an
    // input node and 0 or 1 for an output node.
    @JsonIgnore
    public abstract Integer getPrevNodeCnt();
}
