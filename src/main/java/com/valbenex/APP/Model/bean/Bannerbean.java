package com.valbenex.APP.Model.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One banner picture of a product page. XBanner asks for getXBannerUrl(); the page
 * itself loads getUrl(), and both give the same address.
 */
public class Bannerbean extends SimpleBannerInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }
}
