/*
 * A timer task that fetches model meta infos for its schedule mode from the subclass and hands
 * them to the workflow graph, then queues one-shot follow-ups on the same Timer. An hourly run
 * requeues itself, and at night also queues a daily run. A daily run on the first of the month
 * queues a monthly run. Follow-ups are new instances from imitate, because a TimerTask cannot be
 * scheduled twice.
 */
package com.zalmevel.dw.platform.bimodel.run;

import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.ScheduleMode;
import lombok.Data;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 调度节点
 */
@Data
public abstract class WorkflowCtrl extends TimerTask {

    private ScheduleMode mode;
    private WorkflowGraph workflowGraph;
    private Timer timer;

    private static final Logger logger = LoggerFactory.getLogger(WorkflowCtrl.class);

    public WorkflowCtrl(final ScheduleMode mode, final WorkflowGraph workflowGraph, final Timer timer) {
        this.mode = mode;
        this.workflowGraph = workflowGraph;
        this.timer = timer;
    }

    public abstract List<ModelMetaInfo> getMetaInfos(ScheduleMode mode);


    /**
     * Errors are only logged, so the rescheduling below still runs and the chain of runs keeps
     * going. Modes other than hourly and daily queue nothing further.
     */
    @Override
    public void run() {
        try{
            logger.info("Start {} schedule...", mode);
            List<ModelMetaInfo> metaInfos = getMetaInfos(mode);
            workflowGraph.execModelSchedule(metaInfos);
        }catch (Exception e){
            logger.error("Build or exec job graph errors found, ", e);
        }

        switch (mode) {
            case EACH_HOUR:
                if(isNight()) {
                    timer.schedule(imitate(ScheduleMode.EACH_HOUR), getDelayTime(ScheduleMode.EACH_HOUR));
                    timer.schedule(imitate(ScheduleMode.EACH_DAY), getDelayTime(ScheduleMode.EACH_DAY));
                }else {
                    timer.schedule(imitate(ScheduleMode.EACH_HOUR), getDelayTime(ScheduleMode.EACH_HOUR));
                }
                break;
            case EACH_DAY:
                if(isFirstDayOfMonth()){
                    timer.schedule(imitate(ScheduleMode.EACH_MONTH), getDelayTime(ScheduleMode.EACH_MONTH));
                }
                break;
        }

    }

    /**
     * Builds a fresh task for the given mode that shares this one's graph and timer and passes
     * getMetaInfos back to this instance.
     */
    public WorkflowCtrl imitate(ScheduleMode mode) {

        WorkflowCtrl t = this;
        return new WorkflowCtrl(mode, t.workflowGraph, t.timer) {
            @Override
            public List<ModelMetaInfo> getMetaInfos(ScheduleMode mode) {
                return t.getMetaInfos(mode);
            }
        };
    }

    /**
     * Uses the JVM's default time zone, as do the two checks below.
     */
    private boolean isNight(){
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        return hour == 23 || hour < 8;
    }

    private boolean isFirstDayOfMonth(){
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DATE);
        return day == 1;
    }

    /**
     * At 23:20 an hourly run waits until 8:00 the next day, about 8h40m, and a daily run waits
     * 60-20 = 40 minutes to reach midnight. At 03:15 an hourly run waits until 8:00 that day. In
     * daytime it waits one hour. Every other case, monthly included, waits 10 seconds.
     */
    private long getDelayTime(ScheduleMode mode){
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        if(ScheduleMode.EACH_HOUR.equals(mode)){
            if(hour == 23 || hour< 8){
                // at night the next hourly run is postponed until 8:00
                long current = instance.getTimeInMillis();
                if (hour == 23) instance.add(Calendar.DAY_OF_YEAR, 1);
                instance.set(Calendar.HOUR_OF_DAY, 8);
                instance.set(Calendar.MINUTE, 0);
                return instance.getTimeInMillis() - current;
            }else
                return 60 * 60 * 1000L;
        }else if(ScheduleMode.EACH_DAY.equals(mode)){
            if(hour == 23){
                return (60 - instance.get(Calendar.MINUTE)) * 60 * 1000L;
            }else return 10000L;
        }
        return 10000L;
    }

    /**
     * Delay for this task's own mode, by the same rules.
     */
    public long getDelayTime(){
        return getDelayTime(mode);
    }
}
