// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): the agent who sent a message, read from its
 * weichat.agent.
 */
public class AgentInfo extends Content {
    public static final String NAME = "agent";
    public static final String PARENT_NAME = "weichat";

    AgentInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getNickname() {
        return get("userNickname");
    }

    public String getAvatar() {
        return get("avatar");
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
