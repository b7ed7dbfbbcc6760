// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): an order card. Carried as msgtype.order.
 */
public class OrderInfo extends Content {
    public static final String NAME = "order";
    public static final String PARENT_NAME = "msgtype";

    OrderInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public OrderInfo title(String title) {
        set("title", title);
        return this;
    }

    public OrderInfo price(String price) {
        set("price", price);
        return this;
    }

    public OrderInfo desc(String desc) {
        set("desc", desc);
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        set("img_url", imageUrl);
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
