/*
 * Models a cart group tied to one factoryId, carrying bindFull, bindCount and bindId strings and a
 * checked flag, plus a nested ListBean that describes a single product line. The outer class
 * declares no field of ListBean type, so nothing here links a group to its lines; that pairing is
 * left to the caller. Every value except the flag is a String and is neither parsed nor validated.
 */
package com.valbenex.APP.Model.bean;

//这个类用于获取购物车中的购物车内容
public class Shopcarbean {

    private String factoryId;
    private String bindFull;
    private String bindCount;
    private String bindId;
    /**
     * Read with isChecked() and written with setIsChecked(); the constructor also requires it, so
     * a group starts in whichever state the caller passes.
     */
    private boolean isChecked;

    /**
     * Every field must be supplied at construction. Four String parameters sit next to each other,
     * so swapping bindCount and bindId, for example, still compiles.
     */
    public Shopcarbean(String factoryId, String bindFull, String bindCount, String bindId, boolean isChecked) {
        this.factoryId = factoryId;
        this.bindFull = bindFull;
        this.bindCount = bindCount;
        this.bindId = bindId;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getBindFull() {
        return bindFull;
    }

    public void setBindFull(String bindFull) {
        this.bindFull = bindFull;
    }

    public String getBindCount() {
        return bindCount;
    }

    public void setBindCount(String bindCount) {
        this.bindCount = bindCount;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    /**
     * Static nested type, so its instances need no enclosing Shopcarbean. It has only the implicit
     * no-argument constructor, so every field stays null until its setter runs.
     */
    public static class ListBean {

        private String cartProductId;
        private String productAttributeId;
        private String goodNameJdesc;
        /**
         * Price, count and freeCount are Strings, so any total needs parsing first: price "12.50"
         * with count "3" gives 37.50.
         */
        private String productPrice;
        private String productCount;
        private String productCode;
        private String imgUrl;
        /**
         * isUse is kept as text, so checks on it must compare strings.
         */
        private String isUse;
        private String freeCount;
        private String productId;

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
}
