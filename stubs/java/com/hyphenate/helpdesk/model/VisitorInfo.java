// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): who the visitor is, shown to the agent.
 * Carried as weichat.visitor.
 */
public class VisitorInfo extends Content {
    public static final String NAME = "visitor";
    public static final String PARENT_NAME = "weichat";

    VisitorInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public VisitorInfo nickName(String nickName) {
        set("userNickname", nickName);
        return this;
    }

    public VisitorInfo name(String name) {
        set("trueName", name);
        return this;
    }

    public VisitorInfo qq(String qq) {
        set("qq", qq);
        return this;
    }

    public VisitorInfo phone(String phone) {
        set("phone", phone);
        return this;
    }

    public VisitorInfo companyName(String companyName) {
        set("companyName", companyName);
        return this;
    }

    public VisitorInfo description(String description) {
        set("description", description);
        return this;
    }

    public VisitorInfo email(String email) {
        set("email", email);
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
