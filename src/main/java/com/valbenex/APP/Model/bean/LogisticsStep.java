package com.valbenex.APP.Model.bean;

/**
 * One tracking step. time is text that sorts in time order.
 */
public class LogisticsStep {
    private String time;
    private String desc;

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
