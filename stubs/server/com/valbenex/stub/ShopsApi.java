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
 * Users' shops (the app's ShopApi): a shop's header with its owner's licence state, its goods,
 * removing goods, the shop sign chosen from the platform's signs, and guess-you-like goods.
 */
class ShopsApi {

    static void register() {
        api("Usershop/shopList", q -> {
            Row me = q.me();
            Row shop = shop(q, me);
            Row owner = store().byId(store().users, shop.s("uid"));
            return ok(map("shopDetail", map("shopUseId", owner.s("id"), "headUrlId", signId(shop.s("shopImg")),
                            "headUrl", shop.s("shopImg"), "shopId", shop.s("id")),
                    "userDetail", map("id", owner.s("id"), "headUrl", owner.s("headUrl"),
                            "businessLicenseUrl", owner.s("businessLicenseUrl"), "nickName", owner.s("nickName"),
                            "openId", owner.s("openId"), "statusLicense", licence(owner)),
                    "isOwn", owner == me ? 1 : 0));
        });
        api("Usershop/shopDetail", q -> {
            Row shop = shop(q, q.me());
            List<Row> goods = new ArrayList<>();
            for (String id : shop.strings("goods")) goods.add(store().product(id));
            List<Object> lists = new ArrayList<>();
            for (Row p : page(goods, q.i("page", 1), 10)) lists.add(CatalogueApi.goods(p).with("goodCollectId", p.s("id")));
            return ok(map("lists", lists));
        });
        api("Usershop/del", q -> {
            Row shop = store().byId(store().shops, q.me().s("shopId"));
            if (shop == null || !shop.strings("goods").remove(q.s("shopProductId"))) throw new Fail("该商品不在您的店铺中");
            return ok(null, "删除成功");
        });
        api("Usershop/shopImg", q -> {
            q.me();
            List<Object> out = new ArrayList<>();
            List<String> signs = store().seed.strings("shopSigns");
            for (int i = 0; i < signs.size(); i++) out.add(map("id", String.valueOf(i + 1), "headUrl", signs.get(i)));
            return ok(out);
        });
        api("Usershop/updShopImg", q -> {
            Row shop = store().byId(store().shops, q.me().s("shopId"));
            List<String> signs = store().seed.strings("shopSigns");
            int i = q.i("ImgId", 0);
            if (shop == null || i < 1 || i > signs.size()) throw new Fail("店招更改失败");
            shop.put("shopImg", signs.get(i - 1));
            return ok(null, "店招更改成功");
        });
        // guess-you-like: the best sellers among the ordinary goods
        api("product/tryLike", (Req q) -> {
            List<Row> found = new ArrayList<>();
            for (Row p : store().products) {
                if (p.s("isRepairPostage").equals("0") && p.s("credit").isEmpty()) found.add(p);
            }
            found.sort(Comparator.comparing((Row p) -> p.i("sales")).reversed());
            return ok(CatalogueApi.goodsList(found.subList(0, Math.min(6, found.size()))));
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    /** The shop asked for, or my own when no shopId is sent. */
    private static Row shop(Req q, Row me) {
        Row shop = store().byId(store().shops, q.s("shopId").isEmpty() || q.s("shopId").equals("0") ? me.s("shopId") : q.s("shopId"));
        if (shop == null) throw new Fail("店铺不存在");
        return shop;
    }

    /** The id of a platform sign ("" for a picture of the shop's own). */
    private static String signId(String url) {
        int i = store().seed.strings("shopSigns").indexOf(url);
        return i < 0 ? "" : String.valueOf(i + 1);
    }

    /** The owner's business licence: 2 in review, 1 valid (permanent "-1" or a later expiry), 0 missing or expired. */
    static int licence(Row owner) {
        if (owner.s("authStatus").equals("3")) return 2;
        String edate = owner.s("businessLicenseEdate");
        if (edate.equals("-1")) return 1;
        return edate.matches("\\d+") && Long.parseLong(edate) > Store.now() ? 1 : 0;
    }
}
