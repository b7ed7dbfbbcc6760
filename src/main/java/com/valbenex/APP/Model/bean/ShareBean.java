/*
 * Models one share post with its author and the goods cards attached to it. The outer object keeps
 * the text, image URLs and flags, while GoodInfoBean and UserInfoBean mirror the nested goodInfo
 * and userInfo JSON objects. Only the author's follow flag can change after parsing, so a follow
 * or unfollow action can update the shown state without reloading the post.
 */
package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * One post in the share lists. isMe is "1" for the user's own post, isTop "1" for a pinned
 * one.
 */
public class ShareBean {
    private String id;
    private String shareText;
    private String shareUrl;
    private String addTime;
    private String isMe;
    private String isTop;
    /**
     * shareImg and goodInfo stay null when their keys are absent from the JSON, so check them
     * before counting or iterating.
     */
    private List<String> shareImg;
    private List<GoodInfoBean> goodInfo;
    private UserInfoBean userInfo;

    public String getId() {
        return id;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIsMe() {
        return isMe;
    }

    public String getIsTop() {
        return isTop;
    }

    public List<String> getShareImg() {
        return shareImg;
    }

    public List<GoodInfoBean> getGoodInfo() {
        return goodInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * One goods card attached to the post.
     */
    public static class GoodInfoBean {
        private String goodId;
        private String goodImg;
        private String goodName;
        private String goodUrl;

        public String getGoodId() {
            return goodId;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodUrl() {
            return goodUrl;
        }
    }

    /**
     * The author of the post. isFocus is "1" while the current user follows them.
     */
    public static class UserInfoBean {
        private String id;
        private String nickName;
        private String headUrl;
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

        public String getIsFocus() {
            return isFocus;
        }

        /**
         * Gson builds a separate UserInfoBean for each post. Setting isFocus here therefore
         * changes only this post's copy, and other posts by the same author keep their old flag
         * until they are updated too.
         */
        public void setIsFocus(String isFocus) {
            this.isFocus = isFocus;
        }
    }
}
