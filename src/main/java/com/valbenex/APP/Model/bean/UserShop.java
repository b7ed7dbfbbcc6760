/*
 * Combines a shop's details, a user's details and an isOwn integer in one object, with each detail
 * group in its own static nested class. The outer class only holds references to the two nested
 * objects; it neither creates nor checks them, so either can be null until it is set.
 */
package com.valbenex.APP.Model.bean;

public class UserShop {

    private ShopdetailChildBean shopDetail;
    private UserdetailChildBean userDetail;
    /**
     * isOwn is an int, so it reads 0 when it has never been set.
     */
    private int isOwn;

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    /**
     * The accessors are named getShopdetail and getUserdetail with a lowercase d, so by JavaBeans
     * naming the properties are shopdetail and userdetail, while the fields are shopDetail and
     * userDetail; code that matches on names must use the right form.
     */
    public ShopdetailChildBean getShopdetail() { return shopDetail; }

    public void setShopdetail(ShopdetailChildBean shopDetail) { this.shopDetail = shopDetail; }

    public UserdetailChildBean getUserdetail() { return userDetail; }

    public void setUserdetail(UserdetailChildBean userDetail) { this.userDetail = userDetail; }

    public static class ShopdetailChildBean {

        /**
         * Both nested classes have their own headUrl field; they are separate values, and setting
         * one does not change the other.
         */
        private String shopUseId;
        private String headUrlId;
        private String headUrl;

        private String shopId;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getHeadUrlId() {
            return headUrlId;
        }

        public void setHeadUrlId(String headUrlId) {
            this.headUrlId = headUrlId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getShopUseId() {
            return shopUseId;
        }

        public void setShopUseId(String shopUseId) { this.shopUseId = shopUseId; }
    }

    public static class UserdetailChildBean {

        private String id;
        private String headUrl;
        private String businessLicenseUrl;
        private String nickName;
        private String openId;
        /**
         * statusLicense is an int that defaults to 0, while every other user field is a String
         * that defaults to null.
         */
        private int statusLicense;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getBusinessLicenseUrl() {
            return businessLicenseUrl;
        }

        public void setBusinessLicenseUrl(String businessLicenseUrl) {
            this.businessLicenseUrl = businessLicenseUrl;
        }

        public int getStatusLicense() {
            return statusLicense;
        }

        public void setStatusLicense(int statusLicense) {
            this.statusLicense = statusLicense;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

    }
}
