/*
 * Checks how ETL and stream node classes report their previous node ids and counts, how the
 * unpivot node derives added and dropped columns, and how NodeType classifies each kind of node.
 * Unary nodes take one parent id, binary nodes an Entry pair and the union node a list. The
 * asserts fix what each returns before and after its parents are set, including empty lists rather
 * than null while no parent is set.
 */
package com.zalmevel.dw.platform.bimodel.etl;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.etl.been.NodeType;
import com.zalmevel.dw.platform.bimodel.etl.been.UnpivotColumn;
import com.zalmevel.dw.platform.bimodel.etl.mudule.EtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.input.RootEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.output.LeafEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.sync.SyncEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.binary.UpDownJoinOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.multi.UnionOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.FilterOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary.UnpivotOperatorEtlNode;
import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.input.stream.JdbcRootStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.output.JdbcLeafStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.binary.JoinOperatorStreamNode;
import com.zalmevel.dw.platform.bimodel.stream.model.transform.unary.FilterStreamNode;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeTest {

    /**
     * The count is compared as an Integer, so a null count fails here instead of matching 0.
     */
    private static void assertPrev(List<Long> ids, Integer count, EtlNode node) {
        assertEquals(ids, node.getPrevNodeId());
        assertEquals(count, node.getPrevNodeCnt());
    }

    @Test
    void previousNodesOfEtlNodes() {
        FilterOperatorEtlNode unary = new FilterOperatorEtlNode();
        // A unary node with no parent reports an empty list and 0, and one parent gives a
        // one-element list and 1.
        assertPrev(Collections.emptyList(), 0, unary);
        unary.setParentNodeId(5L);
        assertPrev(Collections.singletonList(5L), 1, unary);

        UpDownJoinOperatorEtlNode binary = new UpDownJoinOperatorEtlNode();
        assertPrev(Collections.emptyList(), 0, binary);
        // The pair becomes a two-element list in the order it was given, with count 2.
        binary.setParentNodeIds(new Entry<>(1L, 2L));
        assertPrev(Arrays.asList(1L, 2L), 2, binary);

        UnionOperatorEtlNode union = new UnionOperatorEtlNode();
        assertPrev(Collections.emptyList(), 0, union);
        union.setParentNodeIds(Lists.newArrayList(1L, 2L, 3L));
        // The asserts expect clearing the returned list to leave the stored parents untouched, so
        // the next call still gives 1, 2, 3 and count 3.
        union.getPrevNodeId().clear();
        assertPrev(Arrays.asList(1L, 2L, 3L), 3, union);

        LeafEtlNode leaf = new LeafEtlNode();
        assertPrev(Collections.emptyList(), 0, leaf);
        leaf.setParentNodeId(3L);
        assertPrev(Collections.singletonList(3L), 1, leaf);
        // Root and sync nodes have no parents: an empty list and count 0.
        assertPrev(Collections.emptyList(), 0, new RootEtlNode());
        assertPrev(Collections.emptyList(), 0, new SyncEtlNode());
    }

    @Test
    void previousNodesOfStreamNodes() {
        JoinOperatorStreamNode join = new JoinOperatorStreamNode();
        join.setParentNodeIds(new Entry<>(1L, 2L));
        assertEquals(Arrays.asList(1L, 2L), join.getPrevNodeId());
        assertEquals(2, join.getPrevNodeCnt());
        FilterStreamNode filter = new FilterStreamNode();
        filter.setParentNodeId(4L);
        assertEquals(Collections.singletonList(4L), filter.getPrevNodeId());
        // Unary and binary stream nodes follow the same rules as their ETL counterparts.
        assertEquals(1, filter.getPrevNodeCnt());
        JdbcLeafStreamNode leaf = new JdbcLeafStreamNode();
        // The JDBC leaf stream node keeps an empty list and a null count even after a parent id is
        // set, unlike the ETL leaf above.
        leaf.setParentNodeId(4L);
        assertEquals(Collections.emptyList(), leaf.getPrevNodeId());
        assertNull(leaf.getPrevNodeCnt());
        assertEquals(0, new JdbcRootStreamNode().getPrevNodeCnt());
    }

    @Test
    void unpivotColumnsAreDistinctInFirstSeenOrder() {
        UnpivotOperatorEtlNode node = new UnpivotOperatorEtlNode();
        List<UnpivotColumn> columns = Lists.newArrayList();
        // Each pair is a source field and the new field it feeds. The repeats of q1 and amount
        // exercise de-duplication.
        for (String[] pair : new String[][]{{"q1", "amount"}, {"q2", "amount"}, {"q1", "count"}}) {
            UnpivotColumn column = new UnpivotColumn();
            column.setFieldName(pair[0]);
            column.setNewField(pair[1]);
            columns.add(column);
        }
        node.setUnpivotColumns(columns);
        // Created columns are the distinct new names and dropped columns the distinct source
        // names, each in first-seen order: amount, count and q1, q2.
        assertEquals(Arrays.asList("amount", "count"), node.createdColumns());
        assertEquals(Arrays.asList("q1", "q2"), node.needDropColumns());
        // The unpivot node's type name is the fixed string "_class".
        assertEquals("_class", node.getTypeName());
    }

    @Test
    void nodeTypeOfEachKindAndRefusalOfAnUnknownNode() {
        assertEquals(NodeType.INPUT, NodeType.getNodeType(new RootEtlNode()));
        assertEquals(NodeType.OUTPUT, NodeType.getNodeType(new LeafEtlNode()));
        assertEquals(NodeType.TRANSFORM, NodeType.getNodeType(new UnionOperatorEtlNode()));
        assertEquals(NodeType.SYNC, NodeType.getNodeType(new SyncEtlNode()));
        assertEquals(NodeType.INPUT, NodeType.getNodeType(new JdbcRootStreamNode()));
        assertEquals(NodeType.OUTPUT, NodeType.getNodeType(new JdbcLeafStreamNode()));
        assertEquals(NodeType.TRANSFORM, NodeType.getNodeType(new FilterStreamNode()));

        // An anonymous EtlNode subclass is none of the kinds NodeType knows, so getNodeType throws
        // with a message that starts by naming the unknown class.
        EtlNode unknownEtl = new EtlNode() {
            @Override
            public List<Long> getPrevNodeId() {
                return Collections.emptyList();
            }

            @Override
            public Integer getPrevNodeCnt() {
                return 0;
            }
        };
        RuntimeException etl = assertThrows(RuntimeException.class, () -> NodeType.getNodeType(unknownEtl));
        assertTrue(etl.getMessage().startsWith("Unknown NodeType, class:"), etl.getMessage());
        // An unknown StreamNode subclass is refused too; only the exception type is checked for
        // it.
        StreamNode unknownStream = new StreamNode() {
            @Override
            public List<Long> getPrevNodeId() {
                return Collections.emptyList();
            }

            @Override
            public Integer getPrevNodeCnt() {
                return 0;
            }
        };
        assertThrows(RuntimeException.class, () -> NodeType.getNodeType(unknownStream));
    }
}
