// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): a product card (the visitor's browsing
 * track). Carried as msgtype.track.
 */
public class VisitorTrack extends Content {
    public static final String NAME = "track";
    public static final String PARENT_NAME = "msgtype";

    VisitorTrack(JSONObject jsonObject) {
        super(jsonObject);
    }

    public VisitorTrack title(String title) {
        set("title", title);
        return this;
    }

    public VisitorTrack price(String price) {
        set("price", price);
        return this;
    }

    public VisitorTrack desc(String desc) {
        set("desc", desc);
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        set("img_url", imageUrl);
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
        set("item_url", itemUrl);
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
