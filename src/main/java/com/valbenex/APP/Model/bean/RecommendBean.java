package com.valbenex.APP.Model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One recommended article. The summary comes under the JSON key "short", a Java keyword,
 * hence shortX.
 */
public class RecommendBean {
    private String id;
    private String title;
    private String imgUrl;
    @SerializedName("short")
    private String shortX;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShortX() {
        return shortX;
    }
}
