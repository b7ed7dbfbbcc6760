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

    /** One goods card attached to the post, as on a shared post. */
    public static class GoodInfoBean extends ShareBean.GoodInfoBean {
    }
}
