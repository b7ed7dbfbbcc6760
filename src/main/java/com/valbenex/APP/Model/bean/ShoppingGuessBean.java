/*
 * Holds one suggested goods item shown under the cart. Every field is text and has a setter, so
 * items can be filled by JSON parsing or built in code.
 */
package com.valbenex.APP.Model.bean;

/**
 * One "guess you like" goods item under the cart. Prices are text as received.
 */
public class ShoppingGuessBean {
    private String productId;
    private String goodName;
    private String imgUrl;
    /**
     * productPrice and oldproductPrice are text, so parse them before comparing. As Strings,
     * "9.00" sorts after "10.00".
     */
    private String productPrice;
    private String oldproductPrice;
    /**
     * isNew is a text flag, so test it with equals and not ==.
     */
    private String isNew;
    private String status;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getOldproductPrice() {
        return oldproductPrice;
    }

    public void setOldproductPrice(String oldproductPrice) {
        this.oldproductPrice = oldproductPrice;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
