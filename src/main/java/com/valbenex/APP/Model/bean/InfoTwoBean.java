package com.valbenex.APP.Model.bean;

/**
 * One order message. status "0" is unread. linkType "1"/"2" open the order, "3" the
 * check-order page; linkCode is the order code there.
 */
public class InfoTwoBean {
    private String messageId;
    private String messages;
    private String addTime;
    private String status;
    private String linkType;
    private String linkCode;
    private String linkId;
    private String orderStatus;
    private String goodName;
    private String headUrl;

    public String getMessageId() {
        return messageId;
    }

    public String getMessages() {
        return messages;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkCode() {
        return linkCode;
    }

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
