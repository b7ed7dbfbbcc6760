package com.valbenex.APP.Model.bean;

/**
 * One order message. status "0" is unread. linkType "1"/"2" open the order, "3" the
 * check-order page; linkCode is the order code there.
 */
public class InfoTwoBean extends InforOneBean {
    private String linkId;
    private String orderStatus;
    private String goodName;
    private String headUrl;

    public String getLinkId() {
        return linkId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
