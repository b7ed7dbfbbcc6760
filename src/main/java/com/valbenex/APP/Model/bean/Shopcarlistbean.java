/*
 * Describes one product line in the cart with the same ten String fields as Shopcarbean.ListBean
 * plus an isChecked flag. Unlike ListBean, it is built through a constructor that sets every field
 * at once, so an instance is fully populated from the start, and the setters can then change any
 * field. No value is parsed or validated.
 */
package com.valbenex.APP.Model.bean;

//这个类用于获取购物车中的具体商品
public class Shopcarlistbean {

    private String isUse;
    private String freeCount;
    private String productId;
    private String cartProductId;
    private String productAttributeId;
    private String goodNameJdesc;
    /**
     * Price and count are text, so a caller totalling the line must parse them: "9.90" with count
     * "2" gives 19.80.
     */
    private String productPrice;
    private String productCount;
    private String productCode;
    private String imgUrl;
    /**
     * Selection flag kept beside the product data. The constructor parameter for it is named
     * isCheck; after that it is read through isChecked() and changed through setIsChecked().
     */
    private boolean isChecked;
    /**
     * The eleven arguments follow the field order exactly: ten Strings, then the boolean. Because
     * the Strings sit next to each other and share a type, passing productId and cartProductId in
     * swapped positions still compiles and stores each in the other's field.
     */
    public Shopcarlistbean(String isUse, String freeCount, String productId,
                           String cartProductId, String productAttributeId, String goodNameJdesc,
                           String productPrice, String productCount, String productCode,
                           String imgUrl, boolean isCheck) {
        this.isUse=isUse;
        this.freeCount=freeCount;
        this.productId=productId;
        this.cartProductId=cartProductId;
        this.productAttributeId=productAttributeId;
        this.goodNameJdesc=goodNameJdesc;
        this.productPrice=productPrice;
        this.productCount=productCount;
        this.productCode=productCode;
        this.imgUrl=imgUrl;
        this.isChecked=isCheck;
    }
    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(String freeCount) {
        this.freeCount = freeCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCartProductId() {
        return cartProductId;
    }

    public void setCartProductId(String cartProductId) {
        this.cartProductId = cartProductId;
    }

    public String getProductAttributeId() {
        return productAttributeId;
    }

    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public String getGoodNameJdesc() {
        return goodNameJdesc;
    }

    public void setGoodNameJdesc(String goodNameJdesc) {
        this.goodNameJdesc = goodNameJdesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
