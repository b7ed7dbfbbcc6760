package com.valbenex.APP.Model.bean;

/**
 * The user shown on a person page. isFocus is "1" while the current user follows them.
 */
public class Person {
    private String id;
    private String nickName;
    private String headUrl;
    private String level;
    private String isFocus;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
