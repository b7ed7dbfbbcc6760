/*
 * Registers the after-sale endpoints with ShopServer.api and keeps every record as a Row in
 * store().afterSales, linked to its user by uid and to an order item by detailId. applyItem
 * reserves the quantity it claims by raising the item's afterUsed, and a rejection in review gives
 * that quantity back. For types 4 and 6, review approves in two steps. The first approval sets
 * isALl to 1. sendBack then requires that flag, stores the return logistics under "add" and resets
 * the flag to 0. The final approval refuses to go ahead while "add" is missing. Each step posts a
 * user message through MineApi.message whose linkCode is the afterCode.
 */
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
 * After-sale: types and reasons, applications on one order item (3 refund only, 4 exchange,
 * 6 return and refund) or on a whole unshipped order (level "order"), my records, sending goods
 * back (courier list, return logistics), and the shop's review (ShopServer.reviewAfterSale).
 * checkStatus: 0 in review, 1 done, 2 rejected. For 4/6 a first approval (checkOneStatus 1,
 * isALl 1) asks the user to send the goods back; the final approval comes after that.
 */
class AfterSaleApi {

    static void register() {
        api("aftersale/afterList", q -> {
            q.me();
            return ok(Arrays.asList(map("type", "3", "name", "仅退款", "title", "仅退款"),
                    map("type", "4", "name", "换货", "title", "换货"), map("type", "6", "name", "退货退款", "title", "退货退款")));
        });
        api("aftersale/paybackreason", q -> {
            q.me();
            List<Object> out = new ArrayList<>();
            for (Row r : store().seed.rows("reasons")) if (r.s("type").equals(q.s("type"))) out.add(r.pick("id", "title"));
            return ok(out);
        });
        api("aftersale/paybackafter", AfterSaleApi::applyItem);
        api("aftersale/paybacksale", AfterSaleApi::applyOrder);
        api("Orderin/applyOrderRefound", AfterSaleApi::applyOrder);
        api("aftersale/paybacklist", q -> {
            Row me = q.me();
            boolean order = q.s("afterType").equals("order");
            List<Row> found = new ArrayList<>();
            for (Row s : store().all(store().afterSales, "uid", me.s("id"))) {
                if (s.s("level").equals(order ? "order" : "good")
                        && (order || q.s("status").equals("0") == s.s("checkStatus").equals("0"))) found.add(s);
            }
            Collections.reverse(found);
            List<Object> out = new ArrayList<>();
            for (Row s : page(found, q.i("page", 1), 10)) out.add(json(s));
            return ok(out);
        });
        api("saleaftertwo/trade", q -> {
            q.me();
            return ok(map("lists", store().seed.rows("couriers")));
        });
        api("aftersale/orderGoodAddress", q -> {
            Row a = OrderApi.order(q.me(), q.s("orderCode")).row("address");
            Row j = new Row();
            j.putAll(a);
            return ok(j.with("provinceCode", "", "cityCode", "", "areaCode", "", "townCode", "", "isDefault", "0"));
        });
        api("saleaftertwo/store", AfterSaleApi::sendBack);
        api("aftersale/addInfo", q -> {
            Row s = afterSale(q.me(), q.s("code"));
            if (s.get("add") == null) throw new Fail("尚未填写寄回信息");
            return ok(map("add", s.row("add"), "address", map("name", s.s("returnMan"), "phone", s.s("returnPhone"),
                    "address", s.s("returnAddress"))));
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    static Row afterSale(Row me, String afterCode) {
        Row s = store().find(store().afterSales, "afterCode", afterCode);
        if (s == null || !s.s("uid").equals(me.s("id"))) throw new Fail("售后记录不存在");
        return s;
    }

    /** The after-sale a message links to (linkCode = afterCode). */
    static Row ofMessage(Row me, Row message) {
        return afterSale(me, message.s("linkCode"));
    }

    /** An after-sale record as the app reads it (bean Refund_after_sale / Order_after_sale). */
    static Row json(Row s) {
        Row j = new Row();
        j.putAll(s);
        j.remove("uid");
        j.remove("add");
        return j;
    }

    /** checkStatus of the newest after-sale on an order item ("" when none). */
    static String afterStatus(Row detail) {
        String st = "";
        for (Row s : store().all(store().afterSales, "detailId", detail.s("id"))) st = s.s("checkStatus");
        return st;
    }

    /** "1" when the order has a whole-order refund that was not rejected. */
    static String orderAfter(Row order) {
        for (Row s : store().all(store().afterSales, "orderCode", order.s("orderCode"))) {
            if (s.s("level").equals("order") && !s.s("checkStatus").equals("2")) return "1";
        }
        return "0";
    }

    private static String reason(String type, String id) {
        for (Row r : store().seed.rows("reasons")) if (r.s("type").equals(type) && r.s("id").equals(id)) return r.s("title");
        throw new Fail("请选择退款原因");
    }

    private static Row newRecord(Row me, Row order, String level) {
        Row f = store().byId(store().factories, order.s("factoryId"));
        return new Row("id", store().id(), "afterCode", "A" + Store.now() + store().digits(4), "uid", me.s("id"), "level", level,
                "orderCode", order.s("orderCode"), "addTime", String.valueOf(Store.now()), "checkStatus", "0", "checkOneStatus", "0",
                "checkTime", "0", "checkRemark", "", "isALl", "0", "backPostageType", "1", "postageMoney", "0.00",
                "returnMan", f.s("returnMan"), "returnPhone", f.s("returnPhone"), "returnAddress", f.s("returnAddress"),
                "postageBackUserCode", "", "userCodeConfirm", "0", "afterImg", new ArrayList<String>());
    }

    /** An application on one order item. */
    private static Object applyItem(Req q) {
        Row me = q.me();
        Row order = null, detail = null;
        for (Row o : store().all(store().orders, "uid", me.s("id"))) {
            for (Row d : o.rows("details")) if (d.s("id").equals(q.s("detailId"))) {
                order = o;
                detail = d;
            }
        }
        if (detail == null) throw new Fail("订单商品不存在");
        String type = q.s("afterType");
        if (!type.matches("[346]")) throw new Fail("售后类型错误");
        if (!order.s("status").matches("[1235]")) throw new Fail("该订单不能申请售后");
        if (!type.equals("3") && order.s("status").equals("1")) throw new Fail("商品尚未发货，请申请仅退款");
        int n = q.i("afterNumber", 0), left = detail.i("orderNumber") - detail.i("afterUsed");
        if (n < 1 || n > left) throw new Fail("超出可申请的售后数量");
        if (!type.equals("3") && q.s("afterImgJson").isEmpty()) throw new Fail("请添加图片");
        Row s = newRecord(me, order, "good");
        Row p = store().product(detail.s("goodId"));
        List<String> imgs = new ArrayList<>();
        for (String u : q.s("afterImgJson").split(",")) if (!u.trim().isEmpty()) imgs.add(u.trim());
        s.putAll(map("detailId", detail.s("id"), "afterType", type, "afterNumber", String.valueOf(n),
                "goodName", p.s("name"), "attributeName", CatalogueApi.skuName(p, detail.s("goodIdAttribute").contains("/")
                        ? detail.s("goodIdAttribute").substring(detail.s("goodIdAttribute").indexOf('/') + 1) : ""),
                "goodImg", detail.s("listUrl"), "afterImg", imgs, "userRemark", q.s("userRefundRemark"),
                "orderAfterReason", reason(type, q.s("afterFrontReasonId")),
                "shouldMoney", type.equals("4") ? "0.00" : OrderApi.money(detail.d("realUnitPrice") * n)));
        detail.put("afterUsed", String.valueOf(detail.i("afterUsed") + n));
        store().afterSales.add(s);
        notice(me, s, "售后申请已提交", "您的售后申请" + s.s("afterCode") + "已提交，请等待审核");
        return ok(map("afterCode", s.s("afterCode")), "申请已提交");
    }

    /** A refund of a whole paid, unshipped order. */
    private static Object applyOrder(Req q) {
        Row me = q.me();
        Row order = OrderApi.order(me, q.s("orderCode"));
        if (!order.s("status").equals("1")) throw new Fail("只有待发货的订单可以申请整单退款");
        if (orderAfter(order).equals("1")) throw new Fail("该订单已申请退款");
        Row s = newRecord(me, order, "order");
        s.putAll(map("afterType", "1", "shouldMoney", order.s("realTotalPrice"), "postageMoney", order.s("postageMoney"),
                "userRemark", q.s("userRefundRemark"), "orderAfterReason", reason("1", q.s("afterFrontReasonId"))));
        store().afterSales.add(s);
        notice(me, s, "退款申请已提交", "您的订单" + order.s("orderCode") + "退款申请已提交，请等待审核");
        return ok(map("afterCode", s.s("afterCode")), "申请已提交");
    }

    /** The user's return logistics for an approved exchange / return. */
    private static Object sendBack(Req q) {
        Row me = q.me();
        Row s = afterSale(me, q.s("afterCode"));
        if (!s.s("isALl").equals("1")) throw new Fail("当前状态不能填写寄回信息");
        List<String> numbers = new ArrayList<>();
        for (String x : q.s("accountNumber").split("[,|]")) if (!x.trim().isEmpty()) numbers.add(x.trim());
        if (numbers.isEmpty()) throw new Fail("请输入物流单号");
        if (numbers.size() > 5) throw new Fail("寄回商品物流单号最多添加5个");
        if (q.s("postageName").trim().isEmpty()) throw new Fail("请选择物流");
        if (q.s("accountImg").trim().isEmpty()) throw new Fail("请上传物流发货单照片");
        String backType = q.s("backPostageType");
        if (backType.equals("1") && q.s("postageBackUserCode").trim().isEmpty()) throw new Fail("请输入退邮费账户");
        List<String> imgs = new ArrayList<>();
        for (String u : q.s("accountImg").split(",")) if (!u.trim().isEmpty()) imgs.add(u.trim());
        s.put("add", new Row("addTime", String.valueOf(Store.now()), "backPostageType", backType, "postageName", q.s("postageName"),
                "postageType", q.s("postageType"), "expressNumber", numbers, "accountImg", imgs,
                "postageBackUserCode", q.s("postageBackUserCode"), "postageOrderCode", q.s("postageOrderCode"),
                "checkStatus", "0", "checkTime", "0", "postageMoney", "0.00",
                "takeName", q.s("takeName"), "takePhone", q.s("takePhone"), "takeAddress", q.s("takeAddress")));
        s.with("isALl", "0", "postageBackUserCode", q.s("postageBackUserCode"));
        return ok(null, "提交成功");
    }

    private static void notice(Row user, Row s, String title, String text) {
        Row m = MineApi.message(user, "2", title, text, null);
        m.with("linkType", "13", "linkCode", s.s("afterCode"));
    }

    /** The shop's decision on an after-sale (see the class comment). */
    static Row review(String afterCode, boolean approve, String remark) {
        Row s = store().find(store().afterSales, "afterCode", afterCode);
        if (s == null || !s.s("checkStatus").equals("0")) throw new Fail("售后记录不存在或已处理");
        Row user = store().byId(store().users, s.s("uid"));
        s.with("checkTime", String.valueOf(Store.now()), "checkRemark", remark);
        if (!approve) {
            s.put("checkStatus", "2");
            for (Row o : store().orders) for (Row d : o.rows("details")) if (d.s("id").equals(s.s("detailId"))) {
                d.put("afterUsed", String.valueOf(d.i("afterUsed") - s.i("afterNumber")));
            }
            notice(user, s, "售后申请未通过", "您的售后申请" + afterCode + "未通过：" + remark);
            return s;
        }
        boolean sendBack = s.s("afterType").matches("[46]");
        if (sendBack && s.s("checkOneStatus").equals("0")) {
            s.with("checkOneStatus", "1", "isALl", "1");
            notice(user, s, "售后申请已通过", "您的售后申请" + afterCode + "已通过，请寄回商品并填写物流信息");
            return s;
        }
        if (sendBack && s.get("add") == null) throw new Fail("用户尚未寄回商品");
        s.put("checkStatus", "1");
        if (s.s("level").equals("order")) {
            Row o = store().find(store().orders, "orderCode", s.s("orderCode"));
            o.put("status", "4");
        }
        if (sendBack) {
            Row add = s.row("add");
            add.with("checkStatus", "1", "checkTime", String.valueOf(Store.now()), "postageMoney", "10.00");
            if (add.s("backPostageType").equals("1")) {
                s.put("postageMoney", "10.00");
                Row m = MineApi.message(user, "1", "退邮费通知", "售后" + afterCode + "的寄回邮费将退至" + add.s("postageBackUserCode") + "，请确认账户", null);
                m.with("linkType", "20", "linkCode", afterCode);
            }
        }
        notice(user, s, "售后已完成", "您的售后" + afterCode + "已处理完成");
        return s;
    }
}
