package com.valbenex.APP.Model.bean;

/**
 * One parcel of an order: courier name and tracking number.
 */
public class LogisticsItem {
    private String postageName;
    private String expressNumber;

    public String getPostageName() {
        return postageName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }
}
