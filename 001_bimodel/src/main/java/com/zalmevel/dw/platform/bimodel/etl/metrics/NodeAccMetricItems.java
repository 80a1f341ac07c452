/*
 * Accumulates metrics for one node: input and output counts, start and completion times, task
 * counts, stage ids, and a success or failure state. add bumps a counter by a report's increment.
 * merge folds partial items together and marks the node ended once every output task is done or
 * any part has failed. setStatType must run before setTaskNum or setCompletedTask, because those
 * methods only change the counters whose flag it has set.
 */
package com.zalmevel.dw.platform.bimodel.etl.metrics;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Sets;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.http.HttpStatus;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@Data
@AllArgsConstructor
@NoArgsConstructor
/**
 * 节点指标累加项，对应每一个节点
 */
public class NodeAccMetricItems implements Serializable {

    private long input;
    private long output;

    private Long startTime;
    private Long competeTime;
    private Set<Integer> taskGroup = Sets.newHashSet();
    private int inTaskCnt;
    private int completedInTaskCnt;
    private int outTaskCnt;
    private int completedOutTaskCnt;
    /**
     * 拓扑节点结束状态
     * 200 成功
     * 500 失败
     */
    private int state = HttpStatus.SC_OK;

    private String messages;
    private boolean isEnd = false;


    @JsonIgnore
    private boolean containsInput=false;

    @JsonIgnore
    private boolean containsOutput=false;

    /**
     * The task group is copied into a new set, so changes to the copy's set leave this item
     * unchanged.
     */
    public NodeAccMetricItems copy() {
        return new NodeAccMetricItems(input, output, startTime, competeTime, new HashSet<>(taskGroup), inTaskCnt, completedInTaskCnt, outTaskCnt, completedOutTaskCnt, state, messages, isEnd,containsInput,containsOutput);
    }

    public void add(NodeAccInputOption v) {
        // Adds to exactly one counter; for example, input 10 with an INPUT option of incr 5 gives
        // 15.
        switch (v.getAccItem()) {
            case INPUT:
                input += v.getIncr();
                break;
            case OUTPUT:
                output += v.getIncr();
                break;
            default:
                break;
        }

    }

    /**
     * Creates an empty item whose start time is the current time.
     */
    public static NodeAccMetricItems instance()
    {
        NodeAccMetricItems item = new NodeAccMetricItems();
        item.setStartTime(System.currentTimeMillis());
        return item;
    }
    public NodeAccMetricItems merge(NodeAccMetricItems other) {
        return merge(other, true);
    }


    public void setCompletedTask(NodeAccInputOption accOpt){
        setStatType(accOpt);
        setCompletedTask();
    }

    public void setTask(NodeAccInputOption accOpt,int num)
    {
        setStatType(accOpt);
        setTaskNum(num);
    }


    /**
     * Task totals are copied from other only while this item's own total is still zero, but
     * completed counts are summed. For example, outTaskCnt 0 merged with an item having outTaskCnt
     * 4 and completedOutTaskCnt 1 gives 4 and 1. Three more such merges bring completed to 4,
     * which sets isEnd.
     */
    public NodeAccMetricItems merge(NodeAccMetricItems other, boolean completed) {
        input += other.input;
        output += other.output;
        // A null other.startTime leaves a set startTime as it is.
        if (startTime == null || (other.startTime != null && startTime > other.startTime)) {
            startTime = other.getStartTime();
        }

        if (inTaskCnt == 0) {
            inTaskCnt = other.getInTaskCnt();
        }
        if (outTaskCnt == 0) {
            outTaskCnt = other.getOutTaskCnt();
        }

        if (completed) {
            completedInTaskCnt += other.completedInTaskCnt;
            completedOutTaskCnt += other.completedOutTaskCnt;
        }

        if (outTaskCnt != 0 && outTaskCnt == completedOutTaskCnt) {
            isEnd = true;
        }



        // One failed part marks the whole node failed and ended and takes that part's message; a
        // later failed merge replaces the message.
        if (other.state == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
            state = HttpStatus.SC_INTERNAL_SERVER_ERROR;
            messages = other.messages;
            isEnd = true;
        }
        taskGroup.addAll(other.getTaskGroup());
        // The completion time is stamped again on every merge after the end, so it holds the time
        // of the latest such merge.
        if(isEnd)
        {
            setCompeteTime(System.currentTimeMillis());
        }

        return this;
    }

    public void setStatType(NodeAccInputOption v) {
        switch (v.getAccItem()) {
            case INPUT:
                containsInput = true;
                break;
            case OUTPUT:
                containsOutput = true;
                break;
            default:
                break;
        }

    }



    public void setTaskNum(int taskCnt)
    {
        if(containsInput){
            setInTaskCnt(taskCnt);
        }
        if(containsOutput){
            setOutTaskCnt(taskCnt);
        }

    }


    /**
     * Sets completed counts to 1 instead of adding to them, so the item stands for one finished
     * task that merge later sums.
     */
    public void setCompletedTask()
    {
        if(containsInput){
            setCompletedInTaskCnt(1);
        }
        if(containsOutput){
            setCompletedOutTaskCnt(1);
        }
    }


    public void setFailedTask(String message)
    {
        setState(HttpStatus.SC_INTERNAL_SERVER_ERROR);
        setMessages(message);

    }

    public void addStage(Integer stageId)
    {
        taskGroup.add(stageId);
    }


}
