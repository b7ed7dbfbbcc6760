package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * One shop in the shop search, with up to three of its goods as children.
 */
public class ShopGoods {
    private String shopId;
    private String shopName;
    private String shopImg;
    private List<Goods> children;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public List<Goods> getChildren() {
        return children;
    }
}
