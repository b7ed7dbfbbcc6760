/*
 * Wraps the list of goods offered together with a product. Each ListBean is one goods card with
 * its name, picture URL, prices as text and a new flag.
 */
package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * The goods bundled with a product ("凑单").
 */
public class ShipBean {
    /**
     * list is null when the response has no "list" key, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String goodName;
        private String imgUrl;
        private String salePrice;
        private String pastPrice;
        private String isNew;

        public String getId() {
            return id;
        }

        public String getGoodName() {
            return goodName;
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
    }
}
