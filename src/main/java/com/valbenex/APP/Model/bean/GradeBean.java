package com.valbenex.APP.Model.bean;

/**
 * One user in the invitation hierarchy. registerTime is epoch seconds as text.
 */
public class GradeBean {
    private String openId;
    private String nickName;
    private String headUrl;
    private String levelName;
    private String registerTime;

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getRegisterTime() {
        return registerTime;
    }
}
