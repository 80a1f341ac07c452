/*
 * Exercises the per-node accumulated metric items: recording one task's row and task counters,
 * merging items from several tasks into a total, copying a total, and ending a node on failure.
 * The helper task builds one item as an engine reports it. The tests merge such items into a
 * running total and assert what the total holds after each step.
 */
package com.zalmevel.dw.platform.bimodel.etl;

import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccInputOption;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccInputOption.AccItem;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccMetricItems;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeAccMetricItemsTest {

    /**
     * IN adds 5 input rows. OUT, built without a count, adds 1 output row, as the first test
     * asserts.
     */
    private static final NodeAccInputOption IN = new NodeAccInputOption(1L, AccItem.INPUT, 5L);
    private static final NodeAccInputOption OUT = new NodeAccInputOption(1L, AccItem.OUTPUT);

    /** One task's counters as the engine reports them: rows, task counts, its stage. */
    private static NodeAccMetricItems task(long start, int tasks, boolean completed) {
        NodeAccMetricItems item = NodeAccMetricItems.instance();
        item.setStartTime(start);
        item.add(IN);
        item.add(OUT);
        item.setTask(IN, tasks);
        item.setTask(OUT, tasks);
        if (completed) {
            item.setCompletedTask(OUT);
        }
        // The stage id is the start time cast to int, so tasks started at 100, 200 and 300 leave
        // the task group {100, 200, 300}.
        item.addStage((int) start);
        return item;
    }

    @Test
    void countsRowsAndTasksOfOneNode() {
        NodeAccMetricItems item = task(100L, 3, true);
        assertEquals(5, item.getInput());
        assertEquals(1, item.getOutput());
        assertEquals(3, item.getInTaskCnt());
        assertEquals(3, item.getOutTaskCnt());
        assertEquals(1, item.getCompletedOutTaskCnt());
        // instance() fills in a start time by itself.
        assertNotNull(NodeAccMetricItems.instance().getStartTime());

        NodeAccMetricItems input = new NodeAccMetricItems();
        input.setTask(IN, 4);
        input.setCompletedTask(IN);
        // Completing a task on an input option counts only toward completed input tasks and leaves
        // both output counts at 0.
        assertEquals(Arrays.asList(4, 0, 1, 0),
                Arrays.asList(input.getInTaskCnt(), input.getOutTaskCnt(), input.getCompletedInTaskCnt(), input.getCompletedOutTaskCnt()));
    }

    @Test
    void mergeSumsCountsKeepsEarliestStartAndEndsWhenAllOutputTasksComplete() {
        NodeAccMetricItems total = new NodeAccMetricItems();
        // Rows add up (5 + 5 = 10), and the earlier start 100 wins over 300. The out-task count
        // stays 2 after two items of 2 tasks each, and with 1 of 2 completed the total is not
        // ended and has no completion time.
        total.merge(task(300L, 2, true));
        total.merge(task(100L, 2, false), false);
        assertEquals(10, total.getInput());
        assertEquals(100L, total.getStartTime());
        assertEquals(2, total.getOutTaskCnt());
        assertEquals(1, total.getCompletedOutTaskCnt());
        assertFalse(total.isEnd());
        assertNull(total.getCompeteTime());

        // Merging an empty item keeps the start time of 100.
        total.merge(new NodeAccMetricItems(), false);
        assertEquals(100L, total.getStartTime());

        // The copy is taken before the third merge, and the asserts below show that merge does not
        // reach it: it stays unended with groups {100, 300}.
        NodeAccMetricItems copy = total.copy();
        // The third item brings completed output tasks to 2 of 2, so the total ends and gets a
        // completion time.
        total.merge(task(200L, 2, true));
        assertTrue(total.isEnd());
        assertNotNull(total.getCompeteTime());
        assertEquals(new HashSet<>(Arrays.asList(100, 200, 300)), total.getTaskGroup());
        assertFalse(copy.isEnd());
        assertEquals(new HashSet<>(Arrays.asList(100, 300)), copy.getTaskGroup());
    }

    @Test
    void aFailedTaskEndsTheNodeWithItsMessage() {
        NodeAccMetricItems failed = task(100L, 4, false);
        // State 500 and the message carry over from the failed item into the total. The total ends
        // even though only 1 output task of 4 completed.
        failed.setFailedTask("disk full");
        NodeAccMetricItems total = task(50L, 4, true).merge(failed);
        assertEquals(500, total.getState());
        assertEquals("disk full", total.getMessages());
        assertTrue(total.isEnd());
    }
}
