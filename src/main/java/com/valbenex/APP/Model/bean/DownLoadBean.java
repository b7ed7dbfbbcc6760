package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * One downloadable material post: title, pictures, share link and the goods it shows.
 */
public class DownLoadBean {
    private String title;
    private String shareUrl;
    private List<String> shareImg;
    private List<GoodInfoBean> goodInfo;

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<String> getShareImg() {
        return shareImg;
    }

    public List<GoodInfoBean> getGoodInfo() {
        return goodInfo;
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
}
