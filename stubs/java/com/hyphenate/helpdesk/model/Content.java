// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (a chat service that is not rebuilt): one piece of a chat
 * message's extension. A message carries it in its attribute getParentName() (e.g. "msgtype",
 * "weichat") under the key getName(): a JSON object, or a single string value.
 */
public abstract class Content {

    protected JSONObject content;

    /** Set instead of content by the contents that are a single string. */
    protected String value;

    public Content() {
        content = new JSONObject();
    }

    public Content(JSONObject jsonObject) {
        content = jsonObject != null ? jsonObject : new JSONObject();
    }

    public Content(String value) {
        this();
        this.value = value;
    }

    /** The string under key, or null when absent. */
    protected String get(String key) {
        return content.optString(key, null);
    }

    protected void set(String key, String value) {
        try {
            content.put(key, value);
        } catch (JSONException e) {
            // only a null key fails, and keys here are constants
        }
    }

    /** What a message carries under getName(): the string value, else the JSON object. */
    public Object getContent() {
        return value != null ? value : content;
    }

    public abstract String getName();

    public abstract String getParentName();
}
