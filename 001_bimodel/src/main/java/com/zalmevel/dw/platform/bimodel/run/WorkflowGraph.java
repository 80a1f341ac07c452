/*
 * Runs a set of model tasks in dependency order, retrying failures until each task has succeeded
 * or failed three times. buildModelScheduleGraph wraps each ModelMetaInfo in a TaskVertex, links
 * each task to every task that writes one of its custom-named source tables, assigns layers and
 * sorts the list. execModelScheduleGraph then sweeps that list repeatedly. Each sweep calls
 * scheduleGraph on every vertex, which visits parents first and runs a vertex through execModel
 * once all its parents have completed. engineMap, filled by addModelExecEngine, is used by both
 * building and running, so engines must be registered first.
 */
package com.zalmevel.dw.platform.bimodel.run;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.run.exec.ModelExecEngine;
import com.zalmevel.dw.platform.bimodel.util.JacksonUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.Tuple2;

public class WorkflowGraph {
    /**
     * String.matches needs the whole name to match, so "ods.custom_42" matches while
     * "custom_42_bak" and "custom_x" do not.
     */
    private String customTable = ".*?custom_\\d+$";
    /**
     * Keyed by each engine's own getEngineType; a type missing here makes every task of that type
     * fail without running.
     */
    private Map<EngineType, ModelExecEngine> engineMap = Maps.newHashMap();

    private static final Logger logger = LoggerFactory.getLogger(WorkflowGraph.class);

    public void execModelSchedule(List<ModelMetaInfo> metas) {
        List<TaskVertex> graph = this.buildModelScheduleGraph(metas);
        this.execModelScheduleGraph(graph);
    }

    public void execModelScheduleGraph(List<TaskVertex> graph) {
        String list = JacksonUtil.serialize(graph.stream().map(TaskVertex::getId).collect(Collectors.toList()));
        logger.info("Start schedule graph, contains id list: {}", list);

        // The exit check runs only after a full pass, so every vertex gets at least one scheduling
        // attempt per pass.
        boolean exit = false;
        while (!exit) {
            for (TaskVertex vertex : graph) {
                scheduleGraph(vertex);
            }
            exit = shouldExit(graph);
        }

        // The first list holds COMPLETED vertices and the second holds every other vertex.
        Tuple2<List<TaskVertex>, List<TaskVertex>> result = getResultState(graph);
        String finished = JacksonUtil.serialize(result._1().stream().map(TaskVertex::getId).collect(Collectors.toList()));
        String failed = JacksonUtil.serialize(result._2().stream().map(TaskVertex::getId).collect(Collectors.toList()));

        logger.info("The scheduling is completed, total task num: {}, succeed: {}, failed: {}.\nSucceed task id list: {}.\n" +
                        "Failed task id list: {}.", graph.size(),
                result._1().size(), result._2().size(), finished, failed);
    }

    /**
     * build the graph
     */
    public List<TaskVertex> buildModelScheduleGraph(List<ModelMetaInfo> metas) {
        // Each task lists as parents every candidate with a sink table in its custom source
        // tables; a task that sinks its own source loses that link in setLayerIndex.
        List<TaskVertex> collect = metas.stream().map(TaskVertex::build).collect(Collectors.toList());
        for (TaskVertex task : collect) {
            // A task whose engine type has no registered engine is pushed nowhere here; execModel
            // then fails it.
            ModelExecEngine engine = engineMap.get(task.getMetaInfo().getEngineType());
            if (engine != null) {
                engine.statePush(task);
            }

            List<String> sourceTables = task.getMetaInfo().getJob().getSourceTables();
            // Collected into a set for the membership test below; duplicate source names collapse.
            Set<String> customSourceTables = sourceTables.stream().filter(i -> i.matches(customTable)).collect(Collectors.toSet());
            if (customSourceTables.isEmpty()) {
                // Only tasks without custom sources get layer 0 and run with no parent check;
                // setLayerIndex skips them because the index is already set.
                task.setLayerIndex(0);
                continue;
            }
            for (TaskVertex candidate : collect) {
                List<String> sinkTables = candidate.getMetaInfo().getJob().getSinkTables();
                for (String sinkTable : sinkTables) {
                    if (customSourceTables.contains(sinkTable)) {
                        task.getParents().add(candidate);
                        break;
                    }
                }
            }
        }

        // set layer index
        setLayerIndex(collect);

        // Stream.sorted relies on TaskVertex's natural ordering.
        return collect.stream().sorted().collect(Collectors.toList());
    }

    /**
     * Assigns each unset vertex one more than its highest parent layer, recursing into parents
     * first; e.g. parents at layers 0 and 2 give 3. A vertex is at -1 while its parents are
     * visited, so a parent still at -1 closes a cycle and that link is dropped: of two tasks
     * feeding each other, the one reached second runs first.
     */
    private void setLayerIndex(List<TaskVertex> layers) {
        for (TaskVertex layer : layers) {
            if (layer.getLayerIndex() == null) {
                layer.setLayerIndex(-1);
                setLayerIndex(layer.getParents());
                layer.getParents().removeIf(parent -> parent.getLayerIndex() < 0);
                // With no parents left the result is 1, not 0, so a task whose custom sources no
                // task writes still goes through the parent check, which passes on an empty list.
                Integer max = layer.getParents().isEmpty() ? 0 : layer.getParents().stream().map(TaskVertex::getLayerIndex).max((o1, o2) -> o1 - o2).get();
                layer.setLayerIndex(max + 1);
            }
        }
    }

    /**
     * schedule graph
     */
    private void scheduleGraph(TaskVertex vertex) {

        // exit point
        if (ExecStatus.WAITING.equals(vertex.getStatus())
                || (ExecStatus.FAILED.equals(vertex.getStatus()) && vertex.getFailTimes() < 3)) {

            // exec model directly.
            if (vertex.getLayerIndex() == 0) {
                // Returning here skips the parent handling below, which layer-0 vertices never
                // need.
                execModel(vertex);
                return;
            }

            // schedule the parent models first
            vertex.getParents().forEach(this::scheduleGraph);

            // the parents model all completed, exec current model
            if (isAllCompleted(vertex.getParents())) {
                // isAllCompleted returns true on an empty parent list, so a layer-1 vertex with no
                // parents runs here.
                execModel(vertex);
                // no results can achieve, cut off from the parent node
            } else if (isFailedExceed(vertex.getParents())) {
                // Raising failTimes to 3 makes shouldExit treat this vertex as settled and the
                // guard above skip it; left below 3, a vertex under a dead parent would keep the
                // loop running.
                vertex.setFailTimes(3);
                vertex.setStatus(ExecStatus.FAILED);
                vertex.setMsg("parents vertex failed 3 times, exceed the threshold value");
            }
        }

    }

    /**
     * A FAILED vertex with fewer than three failures is retried on every scheduleGraph call that
     * reaches it, so one pass may try it more than once.
     */
    private void execModel(TaskVertex model) {

        ModelExecEngine execEngine = engineMap.get(model.getMetaInfo().getEngineType());

        if (execEngine == null) {
            // 99999 puts the vertex past every "< 3" check, so it is never retried, shouldExit
            // counts it as settled, and isFailedExceed stops its children.
            model.setFailTimes(99999);
            model.setMsg("No exec engine found: " + model.getMetaInfo().getEngineType());
            model.changeState(ExecStatus.FAILED);
            return;
        }

        try {
            // changeState returns the vertex, as its use here shows, so the engine sees RUNNING
            // before exec starts.
            execEngine.statePush(model.changeState(ExecStatus.RUNNING));
            execEngine.exec(model.getMetaInfo());
            model.changeState(ExecStatus.COMPLETED);
            logger.info("Run model id={} succeed.", model.getId());
        } catch (Exception e) {
            // Each thrown exception adds one failure; the third brings failTimes to 3, which ends
            // retries for this vertex and blocks its children through isFailedExceed.
            model.setFailTimes(model.getFailTimes() + 1);
            model.setMsg(e.getMessage());
            model.changeState(ExecStatus.FAILED);
            logger.error("Run model id={}, failed {} times, due to {}", model.getId(), model.getFailTimes(), e.getMessage());
        } finally {
            // Pushes the final COMPLETED or FAILED state whether exec returned normally or threw.
            execEngine.statePush(model);
        }

    }

    private static boolean isAllCompleted(List<TaskVertex> graph) {
        for (TaskVertex vertex : graph) {
            if (!ExecStatus.COMPLETED.equals(vertex.getStatus())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A vertex is settled once it is COMPLETED or has failTimes of 3 or more; a FAILED vertex with
     * 2 failures keeps the loop going.
     */
    private static boolean shouldExit(List<TaskVertex> graph) {
        for (TaskVertex vertex : graph) {
            if (!ExecStatus.COMPLETED.equals(vertex.getStatus()) && vertex.getFailTimes() < 3) {
                return false;
            }
        }
        return true;
    }

    private static Tuple2<List<TaskVertex>, List<TaskVertex>> getResultState(List<TaskVertex> graph) {
        List<TaskVertex> finished = Lists.newArrayList();
        List<TaskVertex> failed = Lists.newArrayList();
        graph.forEach(v -> {
            if (ExecStatus.COMPLETED.equals(v.getStatus())) {
                finished.add(v);
            } else {
                failed.add(v);
            }
        });
        return new Tuple2<>(finished, failed);

    }

    /**
     * More than 2 means 3 or more failures, which also covers the 99999 set when no engine is
     * found.
     */
    private static boolean isFailedExceed(List<TaskVertex> graph) {
        for (TaskVertex vertex : graph) {
            if (vertex.getFailTimes() > 2) return true;
        }
        return false;
    }

    /**
     * A second engine of the same type replaces the first. Register engines before
     * buildModelScheduleGraph, which pushes the initial state only to engines already present.
     */
    public void addModelExecEngine(ModelExecEngine engine) {
        engineMap.put(engine.getEngineType(), engine);
    }
}
