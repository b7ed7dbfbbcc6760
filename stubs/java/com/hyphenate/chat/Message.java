// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.Content;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (a chat service that is not rebuilt): one chat message:
 * direction, type, sender/receiver, body, and the JSON attributes the helpdesk reads (cards,
 * visitor info, agent info, events).
 */
public class Message {

    public enum Direct { SEND, RECEIVE }

    public enum Type { TXT }

    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final Direct direct;
    private final JSONObject attributes = new JSONObject();
    private String from;
    private String to;
    private EMMessageBody body;

    private Message(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static Message createTxtSendMessage(String content, String toChatUsername) {
        Message message = new Message(Type.TXT, Direct.SEND);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(toChatUsername);
        return message;
    }

    public String messageId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String from() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String to() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody body() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String name, JSONObject value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            // only a null name fails
        }
    }

    /** The JSON attribute name, or null when the message has none. */
    public JSONObject getJSONObjectAttribute(String name) {
        return attributes.optJSONObject(name);
    }

    /** Puts content into the attribute content.getParentName(), under content.getName(). */
    public void addContent(Content content) {
        JSONObject parent = attributes.optJSONObject(content.getParentName());
        if (parent == null) {
            parent = new JSONObject();
            setAttribute(content.getParentName(), parent);
        }
        try {
            parent.put(content.getName(), content.getContent());
        } catch (JSONException e) {
            // names are constants, never null
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + ", attributes:" + attributes + "}";
    }
}
