// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): makes the message contents the app fills,
 * empty (null) or from the JSON a message carried.
 */
public class ContentFactory {

    private ContentFactory() { }

    public static VisitorInfo createVisitorInfo(JSONObject jsonObject) {
        return new VisitorInfo(jsonObject);
    }

    public static VisitorTrack createVisitorTrack(JSONObject jsonObject) {
        return new VisitorTrack(jsonObject);
    }

    public static OrderInfo createOrderInfo(JSONObject jsonObject) {
        return new OrderInfo(jsonObject);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(JSONObject jsonObject) {
        return new QueueIdentityInfo(jsonObject);
    }
}
