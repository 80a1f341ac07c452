package com.zalmevel.dw.platform.bimodel.run;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 节点运行状态定义
 */
public enum  ExecStatus{
    /**
     * <ul>
     *     <li>WAITING: 初始状态以及就绪获取</li>
     *     <li>RUNNING: 执行状态，用户可以kill该任务</li>
     *     <li>COMPLETED: 成功</li>
     *     <li>FAILED: 失败</li>
     *     <li>KILLED: 主动被杀</li>
     *     <li>SUBMITTING: 正在提交任务</li>
     *     <li>SKIPPED: 跳过</li>
     * </ul>
     */
    //初始状态
    WAITING,
    //提交任务
    SUBMITTING,
    //解析
    PARSING,
    //执行状态
    RUNNING,
    //执行成功
    COMPLETED,
    //失败，需要记录日志
    FAILED,
    //被杀，需要记录日志
    KILLED,
    //跳过
    SKIPPED,
    //不输出 引擎出现异常
    @Deprecated
    MISSING,
    //缺失数据
    MISSED;


    /**
     * Terminal states: a node in any of these will not run again. WAITING, SUBMITTING, PARSING,
     * RUNNING and MISSING are not in the set.
     */
    public static Set<ExecStatus> completeState = new HashSet<ExecStatus>(Arrays.asList(COMPLETED, FAILED, KILLED, SKIPPED, MISSED));

    /**
     * Matches the enum name ignoring case, so "running" gives RUNNING. Returns null for null or
     * unknown input, never throws.
     */
    public static ExecStatus getInstance(String state){
        for(ExecStatus nodeStatus: values()){
            if(nodeStatus.name().equalsIgnoreCase(state)) {
                return nodeStatus;
            }
        }

        return null;
    }
}
