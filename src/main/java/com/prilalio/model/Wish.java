/*
 * Describes one filing batch: its time window, college and major counts, cutoff line and filing
 * state.
 */
package com.prilalio.model;

public class Wish {
    /**
     * 考生填报志愿状态
     */
    public enum State {
        /**
         * 选科填报测试
         */
        TEST,
        /**
         * 立即填报
         */
        FILING,
        /**
         * 开始时间未到，填报未开始
         */
        NOT_OPEN,
        /**
         * 开始填报志愿
         */
        OPENED,
        /**
         * 志愿填报已结束
         */
        CLOSED
    }

    public String batch;
    public String beginTime;
    public String endTime;
    public int fillCollegeCount;
    public int fillMajorCount;
    public String scoreLine;
    /**
     * Starts at TEST, so a Wish that is never given another state reads as TEST.
     */
    public State state=State.TEST;
}
