package com.valbenex.APP.Model.bean;

/**
 * One after-sale type the order item allows. type "3" refund only, "4" exchange, "6"
 * return and refund; name is the text shown.
 */
public class RefundTypeBean {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
