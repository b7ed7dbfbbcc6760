/*
 * Content entry named "event" under parent "weichat", exposing its "eventName" and "eventObj"
 * values through the inherited get lookup.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

class Event extends Content {

    public static final String NAME = "event";
    public static final String PARENT_NAME = "weichat";

    Event() {
    }

    Event(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * the event name
     */
    public String getEventName() {
        return get("eventName");
    }

    /**
     * the event obj
     */
    String getEventObj() {
        // Package-private, unlike getEventName, so only code in this package can read the event
        // object.
        return get("eventObj");
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }
}
