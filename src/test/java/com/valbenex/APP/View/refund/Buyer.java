package com.valbenex.APP.View.refund;

import com.valbenex.Base.DES3;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.stub.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

/** Test set-up through the shop server's own API: the seed shopper signed in, a paid order, a photo. */
public final class Buyer {

    static JSONObject session;

    /** POSTs the form to /appinlet/path (with the session once signed in) and returns the answer. */
    public static JSONObject call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        if (session != null)
            form.append("uid=").append(session.getString("uid")).append("&LoginId=").append(session.getString("LoginId"));
        for (int i = 0; i < kv.length; i += 2)
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.base() + "/appinlet/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Signs in seed user 1001 and stores the answer as LoginActivity does. */
    public static void login() throws Exception {
        session = null;
        session = call("Login/index", "phone", "13900000001", "loginPwd", "abc123").getJSONObject("data");
        SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config");
        sp.putString("OSS", DES3.encode(session.optString("oss")));
        sp.putString("info", session.toString());
        sp.putBoolean("login", true);
    }

    /** Two of product 19 (88.00 each, free postage) bought and paid; shipped when asked. Returns orderdetail's order. */
    public static JSONObject paidOrder(boolean shipped) throws Exception {
        String address = call("Receivingaddress/receivingaddressadd", "takeName", "张三", "takePhone", "13800138000",
                "provinceName", "浙江省", "cityName", "杭州市", "areaName", "西湖区", "addrDetail", "文三路1号")
                .getJSONObject("data").getString("id");
        String linkId = call("Orderin/createOrder", "addressId", address, "moneyAll", "176.00",
                "order", "[{\"factoryId\":\"1\",\"product\":[{\"goodIdAttribute\":\"19\",\"number\":\"2\"}]}]").getString("linkId");
        ShopServer.markPaid(linkId);
        JSONObject order = call("Orderin/orderdetail", "linkId", linkId).getJSONObject("data").getJSONArray("order").getJSONObject(0).put("linkId", linkId);
        if (shipped)
            ShopServer.ship(order.getString("orderCode"), "顺丰速运");
        order.put("status", shipped ? "2" : "1");
        return order;
    }

    /** A small JPEG file, as the photo picker hands it over. */
    public static String photo() throws Exception {
        File f = File.createTempFile("photo", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return f.getPath();
    }

    static JSONArray records(String afterType, String status) throws Exception {
        return call("aftersale/paybacklist", "afterType", afterType, "status", status, "page", "1").getJSONArray("data");
    }
}
