/*
 * Holds one goods item as parsed text fields plus two non-text ones: bindStatus, read as a number,
 * and checked, which a selecting screen toggles through setChecked.
 */
package com.valbenex.APP.Model.bean;

/**
 * One goods item as the shop, search, list and recommendation replies give it. Prices are text
 * as received. bindStatus 1 marks a bundle item. checked is screen state only and never comes from
 * the server.
 */
public class Goods {
    private String id;
    private String goodId;
    private String goodCode;
    private String goodCollectId;
    private String goodName;
    private String goodImg;
    private String imgUrl;
    /**
     * Both prices stay strings, so any arithmetic on them needs parsing first.
     */
    private String salePrice;
    private String pastPrice;
    private String isNew;
    private String status;
    /**
     * An int, so it is 0 when never set; compare it with 1, not "1".
     */
    private int bindStatus;
    /**
     * False on every new object, so each goods item starts unchecked until a screen sets it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getGoodCollectId() {
        return goodCollectId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getPastPrice() {
        return pastPrice;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
