package com.valbenex.stub;

import com.valbenex.stub.ShopServer.Fail;
import com.valbenex.stub.ShopServer.Req;
import com.valbenex.stub.Store.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.valbenex.stub.ShopServer.api;
import static com.valbenex.stub.ShopServer.map;
import static com.valbenex.stub.ShopServer.ok;
import static com.valbenex.stub.ShopServer.page;

/**
 * The user's own things: delivery addresses, favourites, coupons, messages (order / fund /
 * after-sale / personal, and system notices).
 * Message categories: "order", "1" fund, "2" after-sale, "3" personal; status "0" unread, "1" read.
 * System notices: isRead "2" unread, "1" read (NotifyActivity marks "2" read and sets "1").
 */
class MineApi {

    static final String[] ADDRESS_KEYS = {"takeName", "takePhone", "provinceName", "provinceCode", "cityName", "cityCode",
            "areaName", "areaCode", "townName", "townCode", "addrDetail"};

    static void register() {
        api("Receivingaddress/receivingaddresslist", q -> {
            List<Row> mine = store().all(store().addresses, "uid", q.me().s("id"));
            mine.sort((a, b) -> b.s("isDefault").compareTo(a.s("isDefault")));
            List<Object> out = new ArrayList<>();
            for (Row a : mine) out.add(json(a));
            return ok(out);
        });
        api("Receivingaddress/receivingaddressadd", q -> {
            Row me = q.me();
            Row a = new Row("id", store().id(), "uid", me.s("id"), "isDefault", "0");
            for (String k : ADDRESS_KEYS) a.put(k, q.s(k).trim());
            check(a);
            boolean first = store().all(store().addresses, "uid", me.s("id")).isEmpty();
            store().addresses.add(a);
            if (first || q.s("isDefault").equals("1")) makeDefault(me, a);
            return ok(json(a), "添加成功");
        });
        api("Receivingaddress/receivingaddressedit", q -> {
            Row me = q.me();
            Row a = address(me, q.s("id"));
            Row changed = new Row();
            changed.putAll(a);
            for (String k : ADDRESS_KEYS) if (q.p.containsKey(k)) changed.put(k, q.s(k).trim());
            check(changed);
            a.putAll(changed);
            if (q.s("isDefault").equals("1")) makeDefault(me, a);
            return ok(json(a), "修改成功");
        });
        api("Receivingaddress/receivingaddressdel", q -> {
            Row me = q.me();
            Row a = address(me, q.s("id"));
            store().addresses.remove(a);
            List<Row> rest = store().all(store().addresses, "uid", me.s("id"));
            if (a.s("isDefault").equals("1") && !rest.isEmpty()) makeDefault(me, rest.get(0));
            return ok(null, "删除成功");
        });
        api("Receivingaddress/receivingaddressdefault", q -> {
            Row me = q.me();
            makeDefault(me, address(me, q.s("id")));
            return ok(null, "设置成功");
        });
        // region picker: children of parentId (0 = provinces); ids are the region codes
        api("Region/lists", q -> {
            List<Object> out = new ArrayList<>();
            for (Row r : store().seed.rows("regions")) {
                if (r.s("parentId").equals(String.valueOf(q.i("parentId", 0)))) out.add(map("id", r.i("id"), "name", r.s("name")));
            }
            return ok(out);
        });
        api("Collect/collectList", q -> {
            Row me = q.me();
            List<Row> found = new ArrayList<>();
            List<Row> mine = store().all(store().favourites, "uid", me.s("id"));
            Collections.reverse(mine);
            for (Row f : mine) {
                Row p = store().product(f.s("goodId"));
                if (p != null && p.s("name").contains(q.s("goodName").trim())) found.add(p);
            }
            List<Object> out = new ArrayList<>();
            for (Row p : page(found, q.i("page", 1), 10)) out.add(CatalogueApi.goods(p));
            return ok(out);
        });
        api("Collect/collectMulDel", q -> {
            Row me = q.me();
            List<String> ids = Arrays.asList(q.need("goodIds", "请先选择要删除的商品").split("[/|,]"));
            store().favourites.removeIf(f -> f.s("uid").equals(me.s("id")) && ids.contains(f.s("goodId")));
            return ok(null, "删除成功");
        });
        api("Activevolume/activevolumelist", q -> {
            Row me = q.me();
            String type = q.s("type").isEmpty() ? "1" : q.s("type");
            List<Row> found = new ArrayList<>();
            for (Row uc : store().all(store().userCoupons, "uid", me.s("id"))) {
                if (uc.s("deleted").equals("0") && CatalogueApi.couponType(uc).equals(type)) found.add(uc);
            }
            List<Object> out = new ArrayList<>();
            for (Row uc : page(found, q.i("page", 1), 10)) out.add(CatalogueApi.couponJson(uc));
            return ok(out);
        });
        api("Activevolume/activevolumedel", q -> {
            Row me = q.me();
            for (String id : q.need("id", "请选择优惠券").split("[,/|]")) {
                Row uc = store().byId(store().userCoupons, id);
                if (uc == null || !uc.s("uid").equals(me.s("id"))) throw new Fail("优惠券不存在");
                if (CatalogueApi.couponType(uc).equals("1")) throw new Fail("可使用的优惠券不能删除");
                uc.put("deleted", "1");
            }
            return ok(null, "删除成功");
        });
        // ---- messages
        api("Message/userNoRead", q -> {
            Row me = q.me();
            return ok(map("orderMessage", unread(me, "order"), "accountMessage", unread(me, "1"),
                    "afterSaleMessage", unread(me, "2"), "ownMessage", unread(me, "3")));
        });
        api("Message/userMessage", q -> ok(messages(q.me(), q.s("type"), q.i("page", 1))));
        api("Message/userOrderMessage", q -> ok(messages(q.me(), "order", q.i("page", 1))));
        api("Message/updStatus", q -> {
            message(q.me(), q.s("messageId")).put("status", "1");
            return ok(null, "已读");
        });
        api("Message/orderDetailsCheck", q -> {
            Row o = OrderApi.order(q.me(), q.s("orderCode"));
            Row a = o.row("address");
            int num = 0;
            for (Row d : o.rows("details")) num += d.i("orderNumber");
            return ok(map("num", String.valueOf(num), "realTotalPrice", o.s("realTotalPrice"), "takeName", a.s("takeName"),
                    "takePhone", a.s("takePhone"), "address", a.s("provinceName") + a.s("cityName") + a.s("areaName")
                            + a.s("townName") + a.s("addrDetail")));
        });
        api("Message/noticeAfterDetail", q -> ok(AfterSaleApi.json(AfterSaleApi.ofMessage(q.me(), message(q.me(), q.s("messageId"))))));
        api("Message/noticeAccountDetail", q -> {
            Row s = AfterSaleApi.ofMessage(q.me(), message(q.me(), q.s("messageId")));
            return ok(map("goodNameJdesc", s.s("goodName") + "/" + s.s("attributeName"), "afterCode", s.s("afterCode"),
                    "img", s.s("goodImg"), "postageBackUserCode", s.s("postageBackUserCode"),
                    "userCodeConfirm", s.s("userCodeConfirm").isEmpty() ? "0" : s.s("userCodeConfirm")));
        });
        api("Message/noticeAccountSel", q -> {
            Row s = AfterSaleApi.ofMessage(q.me(), message(q.me(), q.s("messageId")));
            if (s.s("postageBackUserCode").isEmpty()) throw new Fail("没有需要确认的退款账号");
            s.put("userCodeConfirm", "1");
            return ok(null, "确认成功");
        });
        api("systemmessage/lists", q -> {
            Row me = q.me();
            List<Object> out = new ArrayList<>();
            List<Row> all = new ArrayList<>();
            for (Row m : store().seed.rows("systemMessages")) if (m.s("grade").equals("0") || q.s("grade").equals("1")) all.add(m);
            for (Row m : page(all, q.i("page", 1), q.i("PageCount", 10))) {
                out.add(m.pick("id", "title", "url", "addTime").with("isRead", me.strings("readSystem").contains(m.s("id")) ? "1" : "2"));
            }
            return ok(out);
        });
        api("systemmessage/read", q -> {
            Row me = q.me();
            if (store().byId(store().seed.rows("systemMessages"), q.s("systemMessageId")) == null) throw new Fail("消息不存在");
            if (!me.strings("readSystem").contains(q.s("systemMessageId"))) me.strings("readSystem").add(q.s("systemMessageId"));
            return ok(null, "已读");
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    // ---- addresses -------------------------------------------------------------------------------

    /** One of my addresses; fails when it is not mine. */
    static Row address(Row me, String id) {
        Row a = store().byId(store().addresses, id);
        if (a == null || !a.s("uid").equals(me.s("id"))) throw new Fail("收货地址不存在");
        return a;
    }

    private static Row json(Row a) {
        Row j = a.pick(ADDRESS_KEYS);
        j.put("id", a.s("id"));
        j.put("isDefault", a.s("isDefault"));
        return j;
    }

    private static void check(Row a) {
        if (a.s("takeName").isEmpty()) throw new Fail("请输入收货姓名");
        if (!a.s("takePhone").matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        if (a.s("provinceName").isEmpty() || a.s("cityName").isEmpty()) throw new Fail("请选择收货地址");
        if (a.s("addrDetail").isEmpty()) throw new Fail("请输入详细地址");
    }

    private static void makeDefault(Row me, Row a) {
        for (Row x : store().all(store().addresses, "uid", me.s("id"))) x.put("isDefault", x == a ? "1" : "0");
    }

    // ---- messages --------------------------------------------------------------------------------

    /**
     * Adds a message for user. For category "order" it links to the order (linkType 1 opens the
     * order detail); for the others the caller adds linkType / linkCode.
     */
    static Row message(Row user, String category, String title, String text, Row order) {
        Row m = new Row("messageId", store().id(), "uid", user.s("id"), "category", category, "title", title, "messages", text,
                "addTime", String.valueOf(Store.now()), "status", "0", "linkType", "1", "linkCode", "", "linkId", "");
        if (order != null) {
            Row d = order.rows("details").get(0);
            m.with("linkCode", order.s("orderCode"), "linkId", order.s("linkId"), "orderStatus", order.s("status"),
                    "goodName", d.s("goodNameJdesc"), "headUrl", d.s("listUrl"));
        }
        store().messages.add(m);
        return m;
    }

    private static Row message(Row me, String messageId) {
        Row m = store().find(store().messages, "messageId", messageId);
        if (m == null || !m.s("uid").equals(me.s("id"))) throw new Fail("消息不存在");
        return m;
    }

    private static String unread(Row me, String category) {
        int n = 0;
        for (Row m : store().all(store().messages, "uid", me.s("id"))) if (m.s("category").equals(category) && m.s("status").equals("0")) n++;
        return String.valueOf(n);
    }

    private static List<Object> messages(Row me, String category, int page) {
        List<Row> found = new ArrayList<>();
        for (Row m : store().all(store().messages, "uid", me.s("id"))) if (m.s("category").equals(category)) found.add(m);
        Collections.reverse(found);
        List<Object> out = new ArrayList<>();
        for (Row m : page(found, page, 10)) {
            Row j = new Row();
            j.putAll(m);
            j.remove("uid");
            if (category.equals("order")) {
                Row o = store().find(store().orders, "orderCode", m.s("linkCode"));
                if (o != null) j.put("orderStatus", o.s("status"));
            }
            out.add(j);
        }
        return out;
    }
}
