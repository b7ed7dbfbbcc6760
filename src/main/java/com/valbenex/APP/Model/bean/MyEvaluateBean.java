/*
 * Holds one of the user's own reviews as read-only fields: the reviewer's name and face picture,
 * the text and any reply, the review's pictures, and the reviewed goods' id, name and picture.
 */
package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * One review the user wrote, with the goods it is about. addTime is epoch seconds as text.
 */
public class MyEvaluateBean {
    private String userName;
    private String userFace;
    private String addTime;
    private String category;
    private String content;
    private String reply;
    private String goodId;
    private String goodName;
    private String goodImg;
    /**
     * Picture addresses attached to the review itself, apart from goodImg, which pictures the
     * goods.
     */
    private List<String> img;

    public String getUserName() {
        return userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public List<String> getImg() {
        return img;
    }
}
