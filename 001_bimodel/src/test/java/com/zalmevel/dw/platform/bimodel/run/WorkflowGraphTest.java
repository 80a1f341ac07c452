/*
 * Checks how WorkflowGraph turns model metadata into a layered task graph and runs it. A model
 * that reads a table another model writes becomes that model's child, parents run before children,
 * and within a layer the higher priority runs first. RecordingEngine records each exec and
 * statePush call and throws a set number of times per model id, which drives the retry and cut-off
 * checks. The last test runs WorkflowCtrl as a timer task through BatchCtrl and RecordingTimer,
 * which capture its metadata requests and the next runs it queues.
 */
package com.zalmevel.dw.platform.bimodel.run;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.Models;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.enums.ScheduleMode;
import com.zalmevel.dw.platform.bimodel.run.exec.ModelExecEngine;
import com.zalmevel.dw.platform.bimodel.run.exec.TestModelExecEngine;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorkflowGraphTest {

    /** An engine with a fixed outcome: each model id fails as many times as it is told. */
    static class RecordingEngine implements ModelExecEngine {
        final List<Long> runs = Lists.newArrayList();
        final List<String> pushes = Lists.newArrayList();
        final Map<Long, Integer> failures = Maps.newHashMap();

        @Override
        public EngineType getEngineType() {
            return EngineType.FLINK;
        }

        @Override
        public void exec(ModelMetaInfo meta) {
            runs.add(meta.getId());
            // Counts down per model id: a count of 1 fails the first run and lets the retry pass,
            // while 99 fails every run these tests make.
            int left = failures.getOrDefault(meta.getId(), 0);
            if (left > 0) {
                failures.put(meta.getId(), left - 1);
                throw new IllegalStateException("model " + meta.getId() + " failed");
            }
        }

        @Override
        public boolean statePush(TaskVertex task) {
            pushes.add(task.getId() + ":" + task.getStatus());
            return true;
        }
    }

    /** Models 1 and 2 write custom tables that model 3 reads. */
    static List<ModelMetaInfo> batch() {
        // Model 3 reads the tables written by models 1 and 2, plus plain, which no model here
        // writes. It is listed before its parents, so the asserted run order comes from the graph
        // and not from the input order.
        ModelMetaInfo reader = Models.meta(3, Models.sqlChain(Arrays.asList("dw_custom_1", "dw_custom_2", "plain"), Arrays.asList("report")), EngineType.FLINK);
        ModelMetaInfo first = Models.meta(1, Models.sqlChain(Arrays.asList("raw"), Arrays.asList("dw_custom_1")), EngineType.FLINK);
        ModelMetaInfo second = Models.meta(2, Models.sqlChain(Arrays.asList("raw"), Arrays.asList("dw_custom_2")), EngineType.FLINK);
        // Model 2 has priority 5 and model 1 has priority 1. The assertions show model 2 runs
        // first, and model 3 has no priority.
        second.setPriority(5L);
        first.setPriority(1L);
        return Arrays.asList(reader, first, second);
    }

    private static WorkflowGraph graph(ModelExecEngine engine) {
        WorkflowGraph graph = new WorkflowGraph();
        graph.addModelExecEngine(new TestModelExecEngine());
        graph.addModelExecEngine(engine);
        return graph;
    }

    @Test
    void parentsRunBeforeTheModelThatReadsTheirTables() {
        RecordingEngine engine = new RecordingEngine();
        graph(engine).execModelSchedule(batch());
        // Model 2 runs before model 1 on priority within the first layer, and model 3 runs only
        // once both parents are done.
        assertEquals(Arrays.asList(2L, 1L, 3L), engine.runs);
    }

    @Test
    void graphIsLayeredAndOrderedByPriority() {
        List<TaskVertex> graph = graph(new RecordingEngine()).buildModelScheduleGraph(batch());

        // Vertex ids here are ten times the model ids, so model 2 becomes 20. The list comes back
        // ordered by layer, then by priority within a layer.
        assertEquals(Arrays.asList(20L, 10L, 30L), graph.stream().map(TaskVertex::getId).collect(Collectors.toList()));
        assertEquals(Arrays.asList(0, 0, 1), graph.stream().map(TaskVertex::getLayerIndex).collect(Collectors.toList()));
        assertEquals(Arrays.asList(20L, 10L), graph.get(2).getParents().stream().map(TaskVertex::getId).sorted(Collections.reverseOrder()).collect(Collectors.toList()));
        assertEquals(1L, graph.get(0).getScheduleNum());
        assertEquals(ExecStatus.WAITING, graph.get(0).getStatus());

        TaskVertex low = graph.get(0);
        // With its priority cleared, this vertex compares greater than the priority-1 vertex, so
        // it sorts after it. A non-null vertex also sorts before null.
        low.setPriority(null);
        assertTrue(low.compareTo(graph.get(1)) > 0);
        assertTrue(graph.get(1).compareTo(null) < 0);
    }

    @Test
    void failingModelIsRetriedThreeTimesAndItsChildIsCutOff() {
        RecordingEngine engine = new RecordingEngine();
        engine.failures.put(1L, 99);
        engine.failures.put(2L, 1);
        WorkflowGraph workflow = graph(engine);
        List<TaskVertex> graph = workflow.buildModelScheduleGraph(batch());
        workflow.execModelScheduleGraph(graph);

        Map<Long, TaskVertex> byModel = graph.stream().collect(Collectors.toMap(TaskVertex::getMetaId, v -> v));
        assertEquals(ExecStatus.COMPLETED, byModel.get(2L).getStatus());
        assertEquals(1, byModel.get(2L).getFailTimes());
        assertEquals(ExecStatus.FAILED, byModel.get(1L).getStatus());
        // Retries stop after three failed runs, and the vertex keeps the last exception message.
        // Model 2 recovers after its single failure.
        assertEquals(3, byModel.get(1L).getFailTimes());
        assertEquals("model 1 failed", byModel.get(1L).getMsg());
        // Model 3 is marked failed without ever reaching the engine, because its parent passed the
        // failure threshold.
        assertEquals(ExecStatus.FAILED, byModel.get(3L).getStatus());
        assertEquals("parents vertex failed 3 times, exceed the threshold value", byModel.get(3L).getMsg());
        assertEquals(3, Collections.frequency(engine.runs, 1L));
        assertTrue(!engine.runs.contains(3L));
        assertTrue(engine.pushes.containsAll(Arrays.asList("20:RUNNING", "20:COMPLETED", "10:FAILED")));
    }

    @Test
    void tasksFeedingThemselvesOrEachOtherStillRun() {
        RecordingEngine engine = new RecordingEngine();
        WorkflowGraph workflow = graph(engine);
        // Model 1 reads and writes the same table, and models 2 and 3 each read what the other
        // writes, so the dependencies form loops.
        List<TaskVertex> graph = workflow.buildModelScheduleGraph(Arrays.asList(
                Models.meta(1, Models.sqlChain(Arrays.asList("dw_custom_1"), Arrays.asList("dw_custom_1")), EngineType.FLINK),
                Models.meta(2, Models.sqlChain(Arrays.asList("dw_custom_3"), Arrays.asList("dw_custom_2")), EngineType.FLINK),
                Models.meta(3, Models.sqlChain(Arrays.asList("dw_custom_2"), Arrays.asList("dw_custom_3")), EngineType.FLINK)));
        workflow.execModelScheduleGraph(graph);

        // Every model still runs exactly once and completes. The loops are broken into layers 1, 1
        // and 2, with model 2 running last.
        assertEquals(3, engine.runs.size());
        assertEquals(2L, engine.runs.get(2));
        assertEquals(Arrays.asList(1, 1, 2), graph.stream().map(TaskVertex::getLayerIndex).collect(Collectors.toList()));
        assertTrue(graph.stream().allMatch(v -> ExecStatus.COMPLETED.equals(v.getStatus())));
    }

    /** A Timer that keeps what it is asked to schedule instead of running it. */
    static class RecordingTimer extends Timer {
        final List<ScheduleMode> modes = Lists.newArrayList();

        RecordingTimer() {
            // A daemon thread, so the unused timer thread cannot keep the JVM alive.
            super(true);
        }

        @Override
        public void schedule(TimerTask task, long delay) {
            assertTrue(delay > 0);
            modes.add(((WorkflowCtrl) task).getMode());
        }
    }

    static class BatchCtrl extends WorkflowCtrl {
        final List<ScheduleMode> asked = Lists.newArrayList();
        boolean broken;

        BatchCtrl(ScheduleMode mode, WorkflowGraph graph, Timer timer) {
            super(mode, graph, timer);
        }

        @Override
        public List<ModelMetaInfo> getMetaInfos(ScheduleMode mode) {
            asked.add(mode);
            if (broken) {
                throw new IllegalStateException("meta store down");
            }
            return batch();
        }
    }

    @Test
    void timerTaskRunsTheGraphAndQueuesTheNextRunByMode() {
        RecordingEngine engine = new RecordingEngine();
        RecordingTimer timer = new RecordingTimer();
        BatchCtrl hourly = new BatchCtrl(ScheduleMode.EACH_HOUR, graph(engine), timer);

        // One run asks for the hourly metadata, executes the batch in dependency order and queues
        // the next hourly run.
        hourly.run();
        assertEquals(Collections.singletonList(ScheduleMode.EACH_HOUR), hourly.asked);
        assertEquals(Arrays.asList(2L, 1L, 3L), engine.runs);
        assertEquals(ScheduleMode.EACH_HOUR, timer.modes.get(0));

        hourly.broken = true;
        // The metadata failure does not escape run(), and a second hourly run is still queued.
        hourly.run();
        assertEquals(2, Collections.frequency(timer.modes, ScheduleMode.EACH_HOUR));
        assertTrue(ScheduleMode.EACH_HOUR.equals(timer.modes.get(1)) || ScheduleMode.EACH_DAY.equals(timer.modes.get(1)));

        // The imitated controller reports its own mode, yet its metadata request is recorded on
        // hourly's list, and running it queues nothing on this timer.
        WorkflowCtrl monthly = hourly.imitate(ScheduleMode.EACH_MONTH);
        assertEquals(ScheduleMode.EACH_MONTH, monthly.getMode());
        int queued = timer.modes.size();
        monthly.run();
        assertEquals(ScheduleMode.EACH_MONTH, hourly.asked.get(hourly.asked.size() - 1));
        assertEquals(queued, timer.modes.size());
    }
}
