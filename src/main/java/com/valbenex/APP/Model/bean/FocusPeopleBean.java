package com.valbenex.APP.Model.bean;

/**
 * One user the current user follows. isFocus is "1" while followed, "0" after unfollowing.
 */
public class FocusPeopleBean {
    private String id;
    private String openId;
    private String nickName;
    private String headUrl;
    private String isFocus;

    public String getId() {
        return id;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
