package com.valbenex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valbenex.stub.ShopServer.Fail;
import com.valbenex.stub.ShopServer.Req;
import com.valbenex.stub.Store.Row;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.valbenex.stub.ShopServer.api;
import static com.valbenex.stub.ShopServer.map;
import static com.valbenex.stub.ShopServer.ok;
import static com.valbenex.stub.ShopServer.page;

/**
 * Cart, order confirmation and creation, payment, order lists / detail / cancel / delete /
 * receipt, logistics and invoices.
 * Order status: 0 to pay, 1 paid (to ship), 2 shipped, 3 received (to evaluate), 4 cancelled, 5 evaluated.
 * Orders of one checkout share a linkId (one order per factory); payment is per linkId.
 * Payment is only recorded when the payment provider notifies (POST /appinlet/payment/notify
 * out_trade_no=linkId, or ShopServer.markPaid) - never by the app's own call.
 */
class OrderApi {

    /** Seconds an unpaid order stays payable. */
    static final long PAY_WINDOW = 30 * 60;

    static void register() {
        api("Stock/cartlist", OrderApi::cartList);
        api("Stock/addDec", OrderApi::addDec);
        api("Stock/updattribute", OrderApi::updateAttribute);
        api("Stock/del", q -> {
            Row me = q.me();
            List<String> keys = java.util.Arrays.asList(q.need("goodIdAttributeJoin", "请先选择商品").split("[|,]"));
            store().cart.removeIf(c -> c.s("uid").equals(me.s("id")) && keys.contains(c.s("goodIdAttribute")));
            return ok(null, "删除成功");
        });
        api("Stock/orderConfirm", q -> ok(confirm(q.me(), q)));
        api("Orderin/createOrder", OrderApi::createOrder);
        api("product/payType", q -> {
            q.me();
            return ok(store().seed.strings("payTypes"));
        });
        api("Orderin/verifypayout", q -> {
            payable(q.me(), q.s("linkId"));
            return ok(null, "订单可以支付");
        });
        api("payment/alipay", q -> {
            List<Row> link = payable(q.me(), q.s("linkId"));
            checkAmount(link, q.s("realTotalPrice"));
            String biz = ShopServer.GSON.toJson(map("out_trade_no", q.s("linkId"), "total_amount", money(linkTotal(link)),
                    "subject", "订单" + link.get(0).s("orderCode"), "product_code", "QUICK_MSECURITY_PAY"));
            return ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp="
                    + Store.now() + "&notify_url=" + enc(ShopServer.base() + "/appinlet/payment/notify")
                    + "&biz_content=" + enc(biz) + "&sign_type=RSA2&sign=" + sign(biz));
        });
        api("payment/wechat", q -> {
            List<Row> link = payable(q.me(), q.s("linkId"));
            checkAmount(link, q.s("realTotalPrice"));
            String prepay = "wx" + Store.now() + store().digits(8);
            for (Row o : link) o.put("prepayId", prepay);
            String nonce = store().digits(16);
            return ok(map("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", String.valueOf(Store.now()), "sign", sign(prepay + nonce)));
        });
        // the payment provider's asynchronous notification (out_trade_no = linkId)
        api("payment/notify", q -> {
            String linkId = q.s("out_trade_no");
            if (!q.s("trade_status").isEmpty() && !q.s("trade_status").equals("TRADE_SUCCESS")) return "fail";
            return markPaid(linkId) ? "success" : "fail";
        });
        api("Orderin/orderList", OrderApi::orderList);
        api("Orderin/searchOrder", OrderApi::orderList);
        api("Orderin/orderdetail", OrderApi::orderDetail);
        api("Orderin/cancelorder", q -> {
            List<Row> link = link(q.me(), q.s("linkId"));
            for (Row o : link) if (!o.s("status").equals("0")) throw new Fail("该订单已支付，不能取消");
            for (Row o : link) cancel(o);
            return ok(null, "订单已取消");
        });
        api("Orderin/delorder", q -> {
            List<Row> link = link(q.me(), q.s("linkId"));
            for (Row o : link) if (!o.s("status").matches("[45]")) throw new Fail("该订单不能删除");
            for (Row o : link) o.put("deleted", "1");
            return ok(null, "删除成功");
        });
        api("Orderin/confirmgetorder", q -> {
            Row o = order(q.me(), q.s("orderCode"));
            if (!o.s("status").equals("2")) throw new Fail("该订单不能确认收货");
            o.put("status", "3");
            o.put("receiveTime", String.valueOf(Store.now()));
            for (Row d : o.rows("details")) d.put("status", "3");
            issueInvoice(o.s("linkId"));
            return ok(null, "确认收货成功");
        });
        api("Orderin/tracequery", OrderApi::trace);
        api("Orderin/material", q -> {
            Row o = order(q.me(), q.s("orderCode"));
            List<Object> lists = new ArrayList<>();
            for (Row pk : o.rows("packages")) lists.add(pk.pick("postageName", "expressNumber", "expressCode"));
            return ok(map("lists", lists));
        });
        api("invoice/store", q -> {
            Row me = q.me();
            String type = q.s("type");
            if (!type.matches("[12]")) throw new Fail("发票类型错误");
            if (type.equals("2") && (q.s("company").trim().isEmpty() || q.s("taxpayerNo").trim().isEmpty())) {
                throw new Fail("单位名称和纳税人识别号不能为空");
            }
            me.put("invoiceDraft", new Row("type", type, "phone", q.s("phone"), "email", q.s("email"),
                    "company", q.s("company"), "taxpayerNo", q.s("taxpayerNo")));
            return ok(null, "发票信息已保存");
        });
        api("invoice/detail", q -> {
            Row inv = invoice(q.me(), q.s("orderLinkId"));
            Row first = store().find(store().orders, "linkId", inv.s("linkId"));
            return ok(map("status", inv.s("status"), "orderCode", first.s("orderCode"), "orderAddTime", first.s("addTime"),
                    "invoiceType", inv.s("type"), "invoiceContent", "商品明细", "company", inv.s("company"),
                    "taxpayerNo", inv.s("taxpayerNo"), "email", inv.s("email")));
        });
        api("invoice/invoice", q -> {
            Row inv = invoice(q.me(), q.s("orderLinkId"));
            if (!inv.s("status").equals("1")) throw new Fail("发票尚未开具，请在确认收货后查看");
            return ok(map("invoiceUrl", inv.s("invoiceUrl")));
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    static String money(double v) {
        return String.format("%.2f", v + 1e-9);
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String sign(String s) {
        return Integer.toHexString(s.hashCode()) + store().digits(24);
    }

    // ---- cart -----------------------------------------------------------------------------------

    private static Row line(Row me, String goodIdAttribute) {
        for (Row c : store().all(store().cart, "uid", me.s("id"))) if (c.s("goodIdAttribute").equals(goodIdAttribute)) return c;
        return null;
    }

    /** "name/250g/简装". */
    static String nameJdesc(Row p, String ids) {
        String attrs = CatalogueApi.skuName(p, ids);
        return attrs.isEmpty() ? p.s("name") : p.s("name") + "/" + attrs;
    }

    /** "19/" (a product without attributes, as the confirm screen sends it back) is "19". */
    static String norm(String goodIdAttribute) {
        return goodIdAttribute.trim().replaceAll("/+$", "");
    }

    private static String ids(String goodIdAttribute) {
        return goodIdAttribute.contains("/") ? goodIdAttribute.substring(goodIdAttribute.indexOf('/') + 1) : "";
    }

    private static Object cartList(Req q) {
        Row me = q.me();
        Map<String, Row> groups = new LinkedHashMap<>();
        for (Row c : store().all(store().cart, "uid", me.s("id"))) {
            Row p = store().product(c.s("goodId"));
            Row sku = null;
            for (Row s : p.rows("skus")) if (s.s("ids").equals(ids(c.s("goodIdAttribute")))) sku = s;
            Row f = store().byId(store().factories, p.s("factoryId"));
            Row g = groups.computeIfAbsent(f.s("id"), k -> new Row("factoryId", f.s("id"), "factoryCode", f.s("factoryCode"),
                    "bindId", f.s("bindId"), "bindFull", "0", "bindCount", "0", "money", 0.0, "list", new ArrayList<Row>()));
            boolean usable = sku != null && sku.i("stock") > 0;
            g.rows("list").add(new Row("isUse", usable ? "1" : "0", "freeCount", p.s("freeCount"), "productId", p.s("id"),
                    "cartProductId", c.s("id"), "productAttributeId", c.s("goodIdAttribute"),
                    "goodNameJdesc", nameJdesc(p, ids(c.s("goodIdAttribute"))), "productPrice", sku == null ? "" : sku.s("price"),
                    "productCount", c.s("number"), "productCode", p.s("goodCode"), "imgUrl", p.s("imgUrlListing")));
            if (usable) {
                g.put("money", g.d("money") + sku.d("price") * c.i("number"));
                g.put("bindCount", String.valueOf(g.i("bindCount") + c.i("number")));
            }
        }
        for (Row g : groups.values()) {
            Row f = store().byId(store().factories, g.s("factoryId"));
            g.put("bindFull", f.d("freeOver") > 0 && g.d("money") >= f.d("freeOver") ? "1" : "0");
            g.remove("money");
        }
        List<Object> guess = new ArrayList<>();
        for (Row p : store().products) {
            if (p.s("isRepairPostage").equals("0") && p.s("credit").isEmpty()) {
                guess.add(map("productId", p.s("id"), "goodName", p.s("name"), "imgUrl", p.s("imgUrlListing"), "isNew", p.s("isNew"),
                        "productPrice", p.s("salePrice"), "oldproductPrice", p.s("pastPrice"), "status", "1"));
            }
        }
        List<Object> volume = new ArrayList<>();
        for (Row c : store().coupons) {
            if (Store.now() <= c.d("endTime") && CatalogueApi.claimed(me, c.s("id")) == null) {
                volume.add(c.pick("id", "moneySubLine", "moneySubValue", "startTime", "endTime"));
            }
        }
        return ok(map("carProduct", new ArrayList<>(groups.values()), "guess", guess, "volume", volume));
    }

    /** +/- on a cart line, or adding a product from its page; stays within the product's min/max and stock. */
    private static Object addDec(Req q) {
        Row me = q.me();
        String key = norm(q.need("goodIdAttribute", "请选择商品属性"));
        Row p = CatalogueApi.product(key.split("/")[0]);
        Row sku = CatalogueApi.skuOf(p, key);
        int n = Math.max(1, q.i("number", 1)), min = Math.max(1, p.i("minNumber")), max = p.i("maxNumber");
        Row c = line(me, key);
        int count = c == null ? 0 : c.i("number");
        if (q.s("actionType").equals("dec")) {
            if (c != null && count - n >= min) count -= n;
        } else {
            int want = count + n;
            if (max > 0) want = Math.min(want, max);
            if (want > sku.i("stock")) throw new Fail("库存不足");
            count = want;
        }
        if (c == null && count > 0) {
            store().cart.add(c = new Row("id", store().id(), "uid", me.s("id"), "goodId", p.s("id"), "goodIdAttribute", key,
                    "number", String.valueOf(count), "addTime", String.valueOf(Store.now())));
        } else if (c != null) {
            c.put("number", String.valueOf(count));
        }
        return ok(map("maxNumber", p.s("maxNumber"), "minNumber", p.s("minNumber"), "number", String.valueOf(count)), "操作成功");
    }

    /** Changes the SKU of a cart line (merging into a line that already has the new SKU). */
    private static Object updateAttribute(Req q) {
        Row me = q.me();
        Row c = store().byId(store().cart, q.s("cartProductId"));
        if (c == null || !c.s("uid").equals(me.s("id"))) throw new Fail("购物车商品不存在");
        String key = norm(q.need("goodIdAttribute", "请选择商品属性"));
        Row p = CatalogueApi.product(key.split("/")[0]);
        Row sku = CatalogueApi.skuOf(p, key);
        int n = Math.max(1, q.i("number", c.i("number")));
        Row other = line(me, key);
        if (other != null && other != c) {
            n += other.i("number");
            store().cart.remove(other);
        }
        if (n > sku.i("stock")) throw new Fail("库存不足");
        c.with("goodId", p.s("id"), "goodIdAttribute", key, "number", String.valueOf(n));
        return ok(null, "修改成功");
    }

    // ---- confirm / create ------------------------------------------------------------------------

    /** One wanted item: product, SKU, count. */
    private static class Item {
        Row p, sku;
        String key;
        int number;
    }

    /** The confirm-order data: items grouped by factory with postage, usable coupons, and the items that can't be bought. */
    private static Row confirm(Row me, Req q) {
        Row address = MineApi.address(me, q.s("addressId"));
        List<Item> items = new ArrayList<>();
        List<String> unBuy = new ArrayList<>(), noStock = new ArrayList<>(), embargo = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(q.need("orderArr", "请先选择商品")).getAsJsonArray()) {
            Item it = new Item();
            it.key = norm(e.getAsJsonObject().get("goodIdAttribute").getAsString());
            it.p = store().product(it.key.split("/")[0]);
            Row c = line(me, it.key);
            it.number = q.s("type").equals("now") ? Math.max(1, q.i("number", 1)) : c == null ? 0 : c.i("number");
            it.sku = null;
            if (it.p != null) for (Row s : it.p.rows("skus")) if (s.s("ids").equals(ids(it.key))) it.sku = s;
            String name = it.p == null ? it.key : nameJdesc(it.p, ids(it.key));
            if (it.sku == null || it.number == 0) unBuy.add(name);
            else if (it.sku.i("stock") < it.number) noStock.add(name);
            else if (!CatalogueApi.delivers(it.p, address.s("provinceCode"), address.s("cityCode"))
                    || !CatalogueApi.delivers(it.p, address.s("provinceName"), address.s("cityName"))) embargo.add(name);
            else items.add(it);
        }
        Map<String, Row> groups = new LinkedHashMap<>();
        boolean allPostage = !items.isEmpty();
        for (Item it : items) {
            Row f = store().byId(store().factories, it.p.s("factoryId"));
            Row g = groups.computeIfAbsent(f.s("id"), k -> new Row("factoryId", f.s("id"), "factoryCode", f.s("factoryCode"),
                    "moneyAll", 0.0, "postage", "0.00", "product", new ArrayList<Row>()));
            g.put("moneyAll", g.d("moneyAll") + it.sku.d("price") * it.number);
            g.rows("product").add(new Row("stockId", it.key, "goodId", it.p.s("id"), "goodName", it.p.s("name"),
                    "number", String.valueOf(it.number), "postagePrice", "0.00", "goodIdAttribute", ids(it.key),
                    "goodIdAttributeName", CatalogueApi.skuName(it.p, ids(it.key)), "goodIdImg", it.p.s("imgUrlListing"),
                    "productMoney", it.sku.s("price")));
            allPostage &= it.p.s("isRepairPostage").equals("1");
        }
        double total = 0;
        for (Row g : groups.values()) {
            Row f = store().byId(store().factories, g.s("factoryId"));
            double postage = allPostage || (f.d("freeOver") > 0 && g.d("moneyAll") >= f.d("freeOver")) ? 0 : f.d("postage");
            g.put("postage", money(postage));
            total += g.d("moneyAll") + postage;
            g.put("moneyAll", money(g.d("moneyAll")));
        }
        List<Object> volumes = new ArrayList<>();
        for (Row uc : store().all(store().userCoupons, "uid", me.s("id"))) {
            if (CatalogueApi.couponUsable(uc) && total >= CatalogueApi.coupon(uc).d("moneySubLine")) volumes.add(CatalogueApi.couponJson(uc));
        }
        return new Row("totalGoodPrice", money(total), "isPostageOrder", allPostage ? "1" : "0", "volumeList", volumes,
                "order", new ArrayList<>(groups.values()), "unBuy", unBuy, "noStock", noStock, "embargo", embargo);
    }

    /** Creates one order per factory from the confirmed items; the server recomputes every price. */
    private static Object createOrder(Req q) {
        Row me = q.me();
        Row address = MineApi.address(me, q.s("addressId"));
        JsonArray groups = new JsonParser().parse(q.need("order", "订单信息不能为空")).getAsJsonArray();
        if (groups.size() == 0) throw new Fail("订单信息不能为空");
        String linkId = "L" + Store.now() + store().digits(4);
        long now = Store.now();
        List<Row> created = new ArrayList<>();
        double total = 0;
        boolean allPostage = true;
        for (JsonElement ge : groups) {
            JsonObject g = ge.getAsJsonObject();
            Row f = store().byId(store().factories, g.get("factoryId").getAsString());
            if (f == null) throw new Fail("订单信息有误");
            Row o = new Row("id", store().id(), "orderCode", "O" + now + store().digits(4), "linkId", linkId, "uid", me.s("id"),
                    "factoryId", f.s("id"), "status", "0", "addTime", String.valueOf(now), "payTime", "0",
                    "address", address.pick("takeName", "takePhone", "provinceName", "cityName", "areaName", "townName", "addrDetail"),
                    "volumeId", "", "volumeTotalPrice", "0.00", "deleted", "0", "evaluated", "0");
            double goods = 0;
            for (JsonElement pe : g.getAsJsonArray("product")) {
                JsonObject jp = pe.getAsJsonObject();
                String key = norm(jp.get("goodIdAttribute").getAsString());
                Row p = CatalogueApi.product(key.split("/")[0]);
                Row sku = CatalogueApi.skuOf(p, key);
                int n = Integer.parseInt(jp.get("number").getAsString());
                if (n < 1 || sku.i("stock") < n) throw new Fail(nameJdesc(p, ids(key)) + " 库存不足");
                if (!p.s("factoryId").equals(f.s("id"))) throw new Fail("订单信息有误");
                goods += sku.d("price") * n;
                allPostage &= p.s("isRepairPostage").equals("1");
                o.rows("details").add(new Row("id", store().id(), "goodId", p.s("id"), "goodCode", p.s("goodCode"),
                        "goodIdAttribute", key, "goodNameJdesc", nameJdesc(p, ids(key)), "listUrl", p.s("imgUrlListing"),
                        "orderNumber", String.valueOf(n), "price", sku.s("price"), "realUnitPrice", sku.s("price"),
                        "orginTotalPrice", money(sku.d("price") * n), "isRepairPostage", p.s("isRepairPostage"),
                        "afterUsed", "0", "status", "0", "evaluated", "0"));
            }
            o.put("totalPrice", money(goods));
            created.add(o);
        }
        for (Row o : created) {
            Row f = store().byId(store().factories, o.s("factoryId"));
            double postage = allPostage || (f.d("freeOver") > 0 && o.d("totalPrice") >= f.d("freeOver")) ? 0 : f.d("postage");
            o.put("postageMoney", money(postage));
            o.put("realTotalPrice", money(o.d("totalPrice") + postage));
            total += o.d("totalPrice") + postage;
        }
        Row coupon = null;
        if (!q.s("volume").isEmpty() && !q.s("volume").equals("0")) {
            coupon = store().byId(store().userCoupons, q.s("volume"));
            if (coupon == null || !coupon.s("uid").equals(me.s("id")) || !CatalogueApi.couponUsable(coupon)
                    || total < CatalogueApi.coupon(coupon).d("moneySubLine")) throw new Fail("优惠券不可用");
            double value = Math.min(CatalogueApi.coupon(coupon).d("moneySubValue"), created.get(0).d("realTotalPrice"));
            created.get(0).with("volumeId", coupon.s("id"), "volumeTotalPrice", money(value),
                    "realTotalPrice", money(created.get(0).d("realTotalPrice") - value));
            total -= value;
        }
        if (Math.abs(total - parse(q.s("moneyAll"))) > 0.005) throw new Fail("订单金额有变化，请重新确认订单");
        // commit: reserve stock, use the coupon, take the items out of the cart, attach a saved invoice title
        for (Row o : created) {
            o.put("payDeadline", String.valueOf(now + PAY_WINDOW));
            for (Row d : o.rows("details")) {
                Row sku = CatalogueApi.skuOf(store().product(d.s("goodId")), d.s("goodIdAttribute"));
                sku.put("stock", String.valueOf(sku.i("stock") - d.i("orderNumber")));
                Row c = line(me, d.s("goodIdAttribute"));
                if (c != null) store().cart.remove(c);
            }
            store().orders.add(o);
        }
        if (coupon != null) coupon.with("isUse", "1", "useTime", String.valueOf(now));
        if (me.get("invoiceDraft") != null) {
            Row inv = me.row("invoiceDraft");
            store().invoices.add(new Row("id", store().id(), "uid", me.s("id"), "linkId", linkId, "status", "0", "invoiceUrl", "").with(
                    "type", inv.s("type"), "phone", inv.s("phone"), "email", inv.s("email"), "company", inv.s("company"),
                    "taxpayerNo", inv.s("taxpayerNo")));
            me.remove("invoiceDraft");
        }
        MineApi.message(me, "order", "订单提交成功", "您的订单" + created.get(0).s("orderCode") + "已提交，请在30分钟内完成支付", created.get(0));
        return map("status", "1", "msg", "订单提交成功", "linkId", linkId);
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- payment -----------------------------------------------------------------------------------

    /** The (not deleted) orders of a link that belong to me. */
    static List<Row> link(Row me, String linkId) {
        List<Row> out = new ArrayList<>();
        for (Row o : store().all(store().orders, "linkId", linkId)) if (o.s("uid").equals(me.s("id")) && o.s("deleted").equals("0")) out.add(o);
        if (out.isEmpty()) throw new Fail("订单不存在");
        return out;
    }

    static Row order(Row me, String orderCode) {
        Row o = store().find(store().orders, "orderCode", orderCode);
        if (o == null || !o.s("uid").equals(me.s("id"))) throw new Fail("订单不存在");
        return o;
    }

    /** Cancels unpaid orders whose pay window has passed (checked lazily on access). */
    static void expire(Row o) {
        if (o.s("status").equals("0") && Store.now() > o.d("payDeadline")) cancel(o);
    }

    private static void cancel(Row o) {
        o.put("status", "4");
        for (Row d : o.rows("details")) {
            Row sku = CatalogueApi.skuOf(store().product(d.s("goodId")), d.s("goodIdAttribute"));
            sku.put("stock", String.valueOf(sku.i("stock") + d.i("orderNumber")));
        }
        Row coupon = store().byId(store().userCoupons, o.s("volumeId"));
        if (coupon != null) coupon.with("isUse", "0", "useTime", "0");
    }

    private static List<Row> payable(Row me, String linkId) {
        List<Row> link = link(me, linkId);
        for (Row o : link) {
            expire(o);
            if (o.s("status").equals("4")) throw new Fail("订单已失效");
            if (!o.s("status").equals("0")) throw new Fail("订单已支付");
        }
        return link;
    }

    static double linkTotal(List<Row> link) {
        double t = 0;
        for (Row o : link) t += o.d("realTotalPrice");
        return t;
    }

    private static void checkAmount(List<Row> link, String amount) {
        if (Math.abs(linkTotal(link) - parse(amount)) > 0.005) throw new Fail("支付金额有误");
    }

    /** Records the payment of a link (the provider's notification). */
    static boolean markPaid(String linkId) {
        List<Row> link = store().all(store().orders, "linkId", linkId);
        boolean any = false;
        for (Row o : link) {
            if (o.s("status").equals("0")) {
                o.with("status", "1", "payTime", String.valueOf(Store.now()));
                for (Row d : o.rows("details")) d.put("status", "1");
                any = true;
            }
        }
        if (any) {
            Row me = store().byId(store().users, link.get(0).s("uid"));
            MineApi.message(me, "order", "订单支付成功", "您的订单" + link.get(0).s("orderCode") + "已支付成功，我们将尽快为您发货", link.get(0));
        }
        return any;
    }

    /** Ships a paid order: adds one package with two trace steps and sets status 2. */
    static Row ship(String orderCode, String courier) {
        Row o = store().find(store().orders, "orderCode", orderCode);
        if (o == null || !o.s("status").matches("[12]")) throw new Fail("该订单不能发货");
        long now = Store.now();
        Row pk = new Row("postageName", courier, "expressCode", "SF", "expressNumber", "SF" + now + store().digits(3),
                "traces", new ArrayList<>(java.util.Arrays.asList(new Row("time", time(now - 3600), "desc", "快件已揽收"),
                new Row("time", time(now), "desc", "快件运输中"))));
        o.rows("packages").add(pk);
        o.put("status", "2");
        for (Row d : o.rows("details")) d.put("status", "2");
        MineApi.message(store().byId(store().users, o.s("uid")), "order", "订单已发货", "您的订单" + orderCode + "已发货", o);
        return pk;
    }

    // ---- lists / detail ------------------------------------------------------------------------------

    private static Object orderList(Req q) {
        Row me = q.me();
        String status = q.s("status").isEmpty() ? "10" : q.s("status");
        String search = q.s("searchInfo").trim();
        Map<String, List<Row>> links = new LinkedHashMap<>();
        for (Row o : store().all(store().orders, "uid", me.s("id"))) {
            expire(o);
            if (o.s("deleted").equals("1") || !(status.equals("10") || o.s("status").equals(status))) continue;
            if (!search.isEmpty() && !(o.s("orderCode") + names(o)).contains(search)) continue;
            links.computeIfAbsent(o.s("linkId"), k -> new ArrayList<>()).add(o);
        }
        List<List<Row>> newestFirst = new ArrayList<>(links.values());
        Collections.reverse(newestFirst);
        List<Object> out = new ArrayList<>();
        for (List<Row> link : page(newestFirst, q.i("page", 1), 10)) {
            Row first = link.get(0);
            long left = first.s("status").equals("0") ? Math.max(0, (long) first.d("payDeadline") - Store.now()) : 0;
            List<Object> orders = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            double postage = 0;
            for (Row o : link) {
                ids.add(o.s("id"));
                postage += o.d("postageMoney");
                List<Object> details = new ArrayList<>();
                for (Row d : o.rows("details")) {
                    details.add(d.pick("id", "status", "goodCode", "goodIdAttribute", "goodNameJdesc", "listUrl", "orderNumber",
                            "realUnitPrice", "isRepairPostage").with("isAfter", afterFlag(d), "afterStatus", AfterSaleApi.afterStatus(d)));
                }
                orders.add(o.pick("status", "orderCode", "postageMoney", "realTotalPrice", "totalPrice").with(
                        "isAfter", AfterSaleApi.orderAfter(o), "afterStatus", "", "totalPackages", String.valueOf(o.rows("packages").size()),
                        "details", details));
            }
            out.add(map("linkId", first.s("linkId"), "status", first.s("status"), "orderPayCountdown", String.valueOf(left),
                    "orderPayCountdownLabel", String.format("%02d:%02d", left / 60, left % 60), "order_id_arr", String.join(",", ids),
                    "totalPrice", money(linkTotal(link)), "postageMoney", money(postage), "addTime", first.s("addTime"), "order", orders));
        }
        return ok(out);
    }

    private static String names(Row o) {
        StringBuilder b = new StringBuilder();
        for (Row d : o.rows("details")) b.append(d.s("goodNameJdesc"));
        return b.toString();
    }

    private static String afterFlag(Row detail) {
        return detail.i("afterUsed") > 0 ? "1" : "0";
    }

    private static Object orderDetail(Req q) {
        Row me = q.me();
        List<Row> link;
        if (!q.s("orderCode").isEmpty() && !q.s("status").equals("0")) {
            link = Collections.singletonList(order(me, q.s("orderCode")));
        } else {
            link = link(me, q.s("linkId"));
        }
        for (Row o : link) expire(o);
        Row first = link.get(0);
        Row a = first.row("address");
        List<Object> orders = new ArrayList<>();
        List<Object> afterSales = new ArrayList<>();
        double postage = 0;
        for (Row o : link) {
            postage += o.d("postageMoney");
            List<Object> detail = new ArrayList<>();
            for (Row d : o.rows("details")) {
                detail.add(d.pick("goodCode", "goodNameJdesc", "listUrl", "orderNumber", "orginTotalPrice", "price",
                        "realUnitPrice", "isRepairPostage").with("detailId", d.s("id"), "postageMoney", "0.00",
                        "afterNumber", String.valueOf(d.i("orderNumber") - d.i("afterUsed"))));
            }
            orders.add(o.pick("orderCode", "totalPrice", "status", "volumeTotalPrice", "postageMoney", "realTotalPrice").with(
                    "orginTotalPrice", o.s("totalPrice"), "vipTotalPrice", "0.00", "creditTotalPrice", "0.00",
                    "orderAfter", AfterSaleApi.orderAfter(o), "detail", detail));
            for (Row s : store().all(store().afterSales, "orderCode", o.s("orderCode"))) afterSales.add(AfterSaleApi.json(s));
        }
        long left = first.s("status").equals("0") ? Math.max(0, (long) first.d("payDeadline") - Store.now()) : 0;
        return ok(map("linkId", first.s("linkId"), "status", first.s("status"), "orderPayCountdown", String.valueOf(left),
                "postageMoney", money(postage), "totalPrice", money(linkTotal(link)), "province", a.s("provinceName"),
                "city", a.s("cityName"), "area", a.s("areaName"), "town", a.s("townName"), "takePhone", a.s("takePhone"),
                "takeName", a.s("takeName"), "addrDetail", a.s("addrDetail"), "payTime", first.s("payTime"),
                "addTime", first.s("addTime"), "order", orders, "afterSales", afterSales));
    }

    /** Tracking of an order (orderCode) or one package (expressNumber): type 1 one package with its steps, type 2 a list of packages. */
    private static Object trace(Req q) {
        Row me = q.me();
        Row pk = null;
        Row o = null;
        if (!q.s("expressNumber").isEmpty()) {
            for (Row x : store().all(store().orders, "uid", me.s("id"))) {
                for (Row p : x.rows("packages")) if (p.s("expressNumber").equals(q.s("expressNumber"))) {
                    pk = p;
                    o = x;
                }
            }
            if (pk == null) throw new Fail("物流信息不存在");
        } else {
            o = order(me, q.s("orderCode"));
            if (o.rows("packages").isEmpty()) throw new Fail("暂无物流信息");
            if (o.rows("packages").size() > 1) {
                List<Object> list = new ArrayList<>();
                for (Row p : o.rows("packages")) list.add(p.pick("postageName", "expressNumber", "expressCode"));
                return map("status", "1", "msg", "成功", "type", "2", "data", list);
            }
            pk = o.rows("packages").get(0);
        }
        List<Row> steps = new ArrayList<>(pk.rows("traces"));
        Collections.reverse(steps);
        return map("status", "1", "msg", "成功", "type", "1", "traces", steps, "postageName", pk.s("postageName"),
                "expressNumber", pk.s("expressNumber"),
                "orderInfo", map("orderStatus", o.s("status").equals("2") ? "运输中" : "已签收", "lastNodeTime", steps.get(0).s("time")),
                "data", map("postage", map("expressName", pk.s("postageName"), "expressNumber", pk.s("expressNumber")), "trade", steps));
    }

    // ---- invoices -----------------------------------------------------------------------------------------

    private static Row invoice(Row me, String linkId) {
        for (Row inv : store().all(store().invoices, "linkId", linkId)) if (inv.s("uid").equals(me.s("id"))) return inv;
        throw new Fail("该订单未申请发票");
    }

    /** A 1x1 PNG standing for the invoice picture. */
    private static final String INVOICE_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==";

    /** Issues the invoice of a link (after receipt): puts its picture into the object store. */
    private static void issueInvoice(String linkId) {
        Row inv = store().find(store().invoices, "linkId", linkId);
        if (inv == null || inv.s("status").equals("1")) return;
        String key = FilesApi.BUCKET + "/invoice/" + linkId + ".png";
        store().objects.put(key, Base64.getDecoder().decode(INVOICE_PNG));
        inv.with("status", "1", "invoiceUrl", ShopServer.base() + "/oss/" + key);
    }
}
