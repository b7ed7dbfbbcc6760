/*
 * Plain pair of message text and id, both public. The no-arg constructor leaves both null.
 */
package com.valbenex.APP.event;

public class MessageInfo {

    public String msg, id;

    public MessageInfo() {
    }

    public MessageInfo(String msg, String id) {
        this.msg = msg;
        this.id = id;
    }
}
