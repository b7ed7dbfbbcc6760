package com.valbenex.stub;

import com.valbenex.stub.ShopServer.Fail;
import com.valbenex.stub.ShopServer.Req;
import com.valbenex.stub.Store.Row;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.valbenex.stub.ShopServer.api;
import static com.valbenex.stub.ShopServer.map;
import static com.valbenex.stub.ShopServer.ok;
import static com.valbenex.stub.ShopServer.page;

/**
 * Catalogue: categories, product lists and search, product detail with its SKUs, delivery
 * check, favourites, coupons to claim, adding goods to my shop, bundle goods, product reviews.
 */
class CatalogueApi {

    static void register() {
        api("product/classPage", q -> ok(store().categories));
        api("product/classOfProduct", q -> {
            List<Row> found = new ArrayList<>();
            for (Row p : store().products) if (inClass(p.s("classId"), q.s("class"))) found.add(p);
            return ok(map("lists", goodsList(page(found, q.i("page", 1), 10))));
        });
        api("Product/hotSearch", q -> ok(store().seed.row("hotSearch")));
        api("product/nameOfProduct", CatalogueApi::search);
        api("Home/getNew", q -> {
            List<Row> found = new ArrayList<>();
            for (Row p : store().products) if (p.s("isNew").equals("1")) found.add(p);
            found.sort(Comparator.comparing((Row p) -> p.s("addTime")).reversed());
            return ok(goodsList(page(found, q.i("page", 1), 10)));
        });
        api("product/detailofproduct", CatalogueApi::detail);
        api("Stock/attribute", q -> ok(sku(product(q.s("productId").isEmpty() ? q.s("productCode") : q.s("productId")))));
        api("product/iscandistribution", q -> {
            Row p = product(q.s("goodCode"));
            return map("status", "1", "msg", "成功",
                    "isCanDistribution", delivers(p, q.s("provinceCode"), q.s("cityCode")) ? "1" : "0");
        });
        api("Collect/collectAction", CatalogueApi::collect);
        api("Activevolume/volumeAddUser", q -> {
            Row me = q.me();
            Row c = store().byId(store().coupons, q.s("volumeId"));
            if (c == null) throw new Fail("优惠券不存在");
            if (Store.now() > c.d("endTime")) throw new Fail("优惠券已过期");
            if (claimed(me, c.s("id")) != null) throw new Fail("您已领取过该优惠券");
            store().userCoupons.add(new Row("id", store().id(), "uid", me.s("id"), "volumeId", c.s("id"), "isUse", "0",
                    "getTime", String.valueOf(Store.now()), "useTime", "0", "deleted", "0"));
            return ok(null, "领取成功");
        });
        api("Activevolume/volumeListCanUse", q -> {
            Row me = q.me();
            List<Object> out = new ArrayList<>();
            for (Row uc : store().all(store().userCoupons, "uid", me.s("id"))) {
                double money = q.s("moneyAll").isEmpty() ? Double.MAX_VALUE : OrderApi.parse(q.s("moneyAll"));
                if (couponUsable(uc) && money >= coupon(uc).d("moneySubLine")) out.add(couponJson(uc));
            }
            return ok(out);
        });
        api("Usershop/add", q -> {
            Row me = q.me();
            if (me.s("level").equals("1")) throw new Fail("您还不是店主，不能添加商品到店铺");
            Row p = product(q.s("collectId"));
            Row shop = store().byId(store().shops, me.s("shopId"));
            if (shop == null) {
                shop = new Row("id", store().id(), "shopName", me.s("nickName") + "的小店", "shopImg", me.s("headUrl"),
                        "uid", me.s("id"), "goods", new ArrayList<String>(), "images", new ArrayList<String>());
                store().shops.add(shop);
                me.put("shopId", shop.s("id"));
            }
            if (shop.strings("goods").contains(p.s("id"))) throw new Fail("该商品已在您的店铺中");
            shop.strings("goods").add(p.s("id"));
            return ok(map("shopId", shop.s("id")), "添加成功");
        });
        // bundle ("凑单") goods: the answer is read as a whole into ShipBean (list at the top level)
        api("product/scrapetogether", q -> {
            List<Object> list = new ArrayList<>();
            for (Row p : store().products) {
                Row f = store().byId(store().factories, p.s("factoryId"));
                if (f.s("bindId").equals(q.s("bindId")) && !q.s("bindId").equals("0") && p.s("isRepairPostage").equals("0")
                        && p.s("credit").isEmpty()) {
                    list.add(p.pick("id", "isNew", "pastPrice", "salePrice").with("goodName", p.s("name"), "imgUrl", p.s("imgUrlListing")));
                }
            }
            return map("status", "1", "msg", "成功", "list", list);
        });
        api("product/detailsofappraisalevaluation", q -> {
            List<Row> all = reviews(q.s("goodId"));
            int good = 0;
            for (Row r : all) if (r.i("grade") >= 4) good++;
            List<Object> list = new ArrayList<>();
            for (Row r : page(all, q.i("page", 1), 10)) {
                list.add(r.pick("id", "nickName", "headUrl", "goodNameJdesc", "content", "img", "isAnonymous", "reply", "grade", "addTime"));
            }
            return ok(map("main", map("grade", all.isEmpty() ? "100" : String.valueOf(good * 100 / all.size()),
                    "total", String.valueOf(all.size())), "list", list));
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    /** A product by id or goodCode; fails when there is none. */
    static Row product(String idOrCode) {
        Row p = store().product(idOrCode);
        if (p == null) p = store().find(store().products, "goodCode", idOrCode);
        if (p == null) throw new Fail("商品不存在或已下架");
        return p;
    }

    /** classId is the class or lies under it. */
    private static boolean inClass(String classId, String wanted) {
        return !wanted.isEmpty() && (classId.equals(wanted) || (classId.startsWith(wanted) && wanted.length() < classId.length()));
    }

    /** A product as the list screens read it (bean Goods). */
    static Row goods(Row p) {
        return p.pick("id", "goodCode", "isNew", "pastPrice", "salePrice").with("goodId", p.s("id"), "goodName", p.s("name"),
                "imgUrl", p.s("imgUrlListing"), "goodImg", p.s("imgUrlListing"), "status", "1", "bindStatus", 1);
    }

    static List<Object> goodsList(List<Row> products) {
        List<Object> out = new ArrayList<>();
        for (Row p : products) out.add(goods(p));
        return out;
    }

    private static Object search(Req q) {
        String name = q.s("name").trim();
        if (q.s("type").equals("shop")) {
            List<Row> found = new ArrayList<>();
            for (Row s : store().shops) if (s.s("shopName").contains(name)) found.add(s);
            List<Object> out = new ArrayList<>();
            for (Row s : page(found, q.i("page", 1), 10)) {
                List<Object> children = new ArrayList<>();
                for (String id : s.strings("goods")) {
                    Row p = store().product(id);
                    if (p != null && children.size() < 3) {
                        children.add(map("goodId", id, "imgUrl", p.s("imgUrlListing"), "salePrice", p.s("salePrice")));
                    }
                }
                out.add(map("shopId", s.s("id"), "shopName", s.s("shopName"), "shopImg", s.s("shopImg"), "children", children));
            }
            return ok(out);
        }
        List<Row> found = new ArrayList<>();
        for (Row p : store().products) if (!name.isEmpty() && (p.s("name") + p.s("goodDesc")).contains(name)) found.add(p);
        return ok(map("lists", goodsList(page(found, q.i("page", 1), 10))));
    }

    /**
     * The SKU choices (GoodsAttrsBean, see notes/base.md): attribute groups {attributeId, attributeName,
     * attributeValue:[{valueId, valueName}]}, and the in-stock combinations {attributeId "11/21", attributeName "250g/简装", price}.
     */
    static Row sku(Row p) {
        List<Object> groups = new ArrayList<>();
        for (Row a : p.rows("attributes")) {
            List<Object> values = new ArrayList<>();
            for (Row v : a.rows("values")) values.add(map("valueId", v.s("id"), "valueName", v.s("name")));
            groups.add(map("attributeId", a.s("id"), "attributeName", a.s("name"), "attributeValue", values));
        }
        List<Object> combos = new ArrayList<>();
        for (Row s : p.rows("skus")) {
            if (s.i("stock") > 0) {
                combos.add(map("attributeId", s.s("ids"), "attributeName", skuName(p, s.s("ids")), "price", s.s("price"), "stock", s.s("stock")));
            }
        }
        return new Row("attributeALl", groups, "attributeOne", combos);
    }

    /** "250g/简装" for value ids "11/21" ("" for a product without attributes). */
    static String skuName(Row p, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split("/")) {
            for (Row a : p.rows("attributes")) for (Row v : a.rows("values")) if (v.s("id").equals(id)) names.add(v.s("name"));
        }
        return String.join("/", names);
    }

    /** The SKU of "productId/valueId/valueId..." (the app's goodIdAttribute); fails when it does not exist. */
    static Row skuOf(Row p, String goodIdAttribute) {
        String ids = goodIdAttribute.contains("/") ? goodIdAttribute.substring(goodIdAttribute.indexOf('/') + 1) : "";
        for (Row s : p.rows("skus")) if (s.s("ids").equals(ids)) return s;
        throw new Fail("请选择商品属性");
    }

    static boolean delivers(Row p, String province, String city) {
        List<String> no = p.strings("noDelivery");
        return !no.contains(province) && !no.contains(city);
    }

    private static Object detail(Req q) {
        Row p = product(q.s("id").isEmpty() ? q.s("goodCode") : q.s("id"));
        Row me = q.user();
        Row f = store().byId(store().factories, p.s("factoryId"));
        Row bind = store().byId(store().binds, f.s("bindId"));
        List<Object> roll = new ArrayList<>();
        for (Row c : store().coupons) {
            if (Store.now() > c.d("endTime")) continue;
            Row uc = me == null ? null : claimed(me, c.s("id"));
            roll.add(c.pick("id", "moneySubLine", "moneySubValue", "startTime", "endTime").with("collect", uc == null ? "0" : "1",
                    "isUse", uc == null ? "0" : uc.s("isUse"), "getTime", uc == null ? "0" : uc.s("getTime"),
                    "useTime", uc == null ? "0" : uc.s("useTime")));
        }
        List<Row> reviews = reviews(p.s("id"));
        Row d = p.pick("id", "goodCode", "name", "goodDesc", "salePrice", "pastPrice", "isNew", "unit", "minNumber", "maxNumber",
                "isRepairPostage", "factoryId", "imgUrlListing", "imgUrlHeader", "imgUrlBottom", "goodServiceInfo");
        d.putAll(map("status", "1", "shareUrl", ShopServer.base() + "/main/index/index.html?gid=" + p.s("id"),
                "saleon", sku(p), "distribution", delivers(p, q.s("province"), q.s("city")) ? "1" : "0",
                "bind", bind == null ? new ArrayList<>() : java.util.Collections.singletonList(bind.s("img")),
                "bindId", f.s("bindId"), "collect", me != null && favourite(me, p.s("id")) != null ? "1" : "0",
                "preferential", map("roll", roll, "text", p.rows("text")), "assess", String.valueOf(reviews.size()),
                "evaluateContent", reviews.isEmpty() ? null : reviews.get(0).pick("nickName", "headUrl", "content", "grade")));
        if (!p.s("credit").isEmpty()) d.put("credit", map("credit", p.s("credit"), "total", p.s("sales")));
        return ok(d);
    }

    /** Seed reviews and user comments of a product, newest first. */
    static List<Row> reviews(String goodId) {
        List<Row> out = store().all(store().reviews, "goodId", goodId);
        out.sort(Comparator.comparing((Row r) -> r.s("addTime")).reversed());
        return out;
    }

    static Row favourite(Row me, String goodId) {
        for (Row f : store().all(store().favourites, "uid", me.s("id"))) if (f.s("goodId").equals(goodId)) return f;
        return null;
    }

    /** Favourite / unfavourite one product or several ("a|b|c"). */
    private static Object collect(Req q) {
        Row me = q.me();
        boolean add = q.s("actionType").equals("add");
        for (String id : q.need("goodId", "请先选择商品").split("[|,]")) {
            Row p = product(id);
            Row f = favourite(me, p.s("id"));
            if (add && f == null) {
                store().favourites.add(new Row("id", store().id(), "uid", me.s("id"), "goodId", p.s("id"), "addTime", String.valueOf(Store.now())));
            } else if (!add && f != null) {
                store().favourites.remove(f);
            }
        }
        return ok(null, add ? "收藏成功" : "已取消收藏");
    }

    // ---- coupons ------------------------------------------------------------------------------

    static Row claimed(Row me, String couponId) {
        for (Row uc : store().all(store().userCoupons, "uid", me.s("id"))) if (uc.s("volumeId").equals(couponId)) return uc;
        return null;
    }

    static Row coupon(Row userCoupon) {
        return store().byId(store().coupons, userCoupon.s("volumeId"));
    }

    /** 1 usable, 2 used, 3 expired. */
    static String couponType(Row uc) {
        if (uc.s("isUse").equals("1")) return "2";
        return Store.now() > coupon(uc).d("endTime") ? "3" : "1";
    }

    static boolean couponUsable(Row uc) {
        return couponType(uc).equals("1") && uc.s("deleted").equals("0");
    }

    /** A claimed coupon as the coupon screens read it (id is the claimed coupon's id). */
    static Row couponJson(Row uc) {
        return coupon(uc).pick("moneySubLine", "moneySubValue", "startTime", "endTime").with("id", uc.s("id"),
                "volumeId", uc.s("volumeId"), "type", couponType(uc), "getTime", uc.s("getTime"), "useTime", uc.s("useTime"));
    }
}
