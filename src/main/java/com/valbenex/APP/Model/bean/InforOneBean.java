package com.valbenex.APP.Model.bean;

/**
 * One withdraw, after-sale or certification message. status "0" is unread; addTime is
 * epoch seconds as text.
 */
public class InforOneBean {
    private String messageId;
    private String messages;
    private String addTime;
    private String status;
    private String linkType;
    private String linkCode;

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
}
