// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): the agent queue (skill group) a chat is
 * routed to. Carried as the string weichat.queueName.
 */
public class QueueIdentityInfo extends Content {
    public static final String NAME = "queueName";
    public static final String PARENT_NAME = "weichat";

    QueueIdentityInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public QueueIdentityInfo queueName(String queueName) {
        value = queueName;
        return this;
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
