package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * One review in a product's review list. addTime is epoch seconds as text; isAnonymous
 * is "1" for an anonymous review.
 */
public class EvaluateBean {
    private String nickName;
    private String headUrl;
    private String addTime;
    private String goodNameJdesc;
    private String content;
    private String reply;
    private String isAnonymous;
    private List<String> img;

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getGoodNameJdesc() {
        return goodNameJdesc;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public List<String> getImg() {
        return img;
    }
}
