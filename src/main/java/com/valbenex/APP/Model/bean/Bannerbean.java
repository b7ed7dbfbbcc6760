package com.valbenex.APP.Model.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One banner picture of a product page; the page loads getUrl().
 */
public class Bannerbean extends SimpleBannerInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
