/*
 * Carrier for a message with either an id or an int type. Each constructor sets only its own
 * fields, leaving the others null or zero.
 */
package com.valbenex.APP.event;

public class ResultInfo {

    public String msg;
    public int type;

    public String id;

    public ResultInfo(String msg, String id) {
        this.id = id;
        this.msg = msg;
    }

    public ResultInfo(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public ResultInfo(int type) {
        this.type = type;
    }

    public ResultInfo() {

    }
}
