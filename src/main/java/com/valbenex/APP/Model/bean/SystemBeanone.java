package com.valbenex.APP.Model.bean;

/**
 * One system message. isRead is "1" once read; url is the page it opens.
 */
public class SystemBeanone {
    private String id;
    private String title;
    private String url;
    private String addTime;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
