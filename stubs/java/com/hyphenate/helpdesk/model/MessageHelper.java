// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): reads the helpdesk parts of a message's
 * "weichat" attribute.
 */
public class MessageHelper {

    private MessageHelper() { }

    /** The sending agent (weichat.agent), or null when the message names none. */
    public static AgentInfo getAgentInfo(Message message) {
        JSONObject weichat = message.getJSONObjectAttribute(AgentInfo.PARENT_NAME);
        JSONObject agent = weichat == null ? null : weichat.optJSONObject(AgentInfo.NAME);
        return agent == null ? null : new AgentInfo(agent);
    }

    /** True for the helpdesk's notices: messages that carry an event (weichat.event). */
    public static boolean isNotificationMessage(Message message) {
        JSONObject weichat = message.getJSONObjectAttribute(Event.PARENT_NAME);
        return weichat != null && weichat.has(Event.NAME);
    }
}
