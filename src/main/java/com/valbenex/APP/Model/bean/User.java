package com.valbenex.APP.Model.bean;

/**
 * The logged-in user, as stored as JSON under "info" in the "config" preferences. The session
 * key comes under "LoginId", as the requests send it. level is the member level as text.
 */
public class User {
    private String uid;
    private String LoginId;
    private String openId;
    private String phone;
    private String nickName;
    private String headUrl;
    private String level;

    public String getUid() {
        return uid;
    }

    public String getLoginId() {
        return LoginId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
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
}
