/*
 * Carries one collected goods entry for the collection search list. Every field, prices included,
 * is text with both a getter and a setter, so entries can come from JSON parsing or be built and
 * changed in code.
 */
package com.valbenex.APP.Model.bean;

/**
 * One collected goods item in the collection search. status "1" is on sale.
 */
public class SearchCollectionbean {
    private String goodId;
    private String goodName;
    private String imgUrl;
    private String salePrice;
    private String pastPrice;
    private String isNew;
    /**
     * status is compared as text. Any value other than "1" is not the on-sale case, and that
     * includes null when the key is missing.
     */
    private String status;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPastPrice() {
        return pastPrice;
    }

    public void setPastPrice(String pastPrice) {
        this.pastPrice = pastPrice;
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
}
