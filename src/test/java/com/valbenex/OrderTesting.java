package com.valbenex;

import android.content.Context;
import android.os.Looper;

import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;
import com.valbenex.stub.Store.Row;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shop user 1001 signed in, with a default address, as the cart, order and pay screens expect. */
public abstract class OrderTesting extends AppTesting {

    protected Row me;
    protected String addressId;

    @Before
    public void signIn() {
        me = store().byId(store().users, "1001");
        me.put("LoginId", "T" + System.nanoTime());
        JSONObject info = new JSONObject();
        try {
            info.put("uid", "1001").put("LoginId", me.s("LoginId")).put("openId", me.s("openId")).put("phone", me.s("phone"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("info", info.toString()).putBoolean("login", true).commit();
        addressId = store().id();
        store().addresses.add(new Row("id", addressId, "uid", "1001", "isDefault", "1", "takeName", "张小茶",
                "takePhone", "13900000001", "provinceName", "浙江省", "provinceCode", "330000", "cityName", "杭州市",
                "cityCode", "330100", "areaName", "西湖区", "areaCode", "330106", "townName", "", "townCode", "",
                "addrDetail", "龙井路2号"));
    }

    /**
     * await for screens that animate (pull-to-refresh): time passes 16 ms a round, and a round runs
     * at most 100 due tasks, since a scroll re-posts itself until its time is up (and idle() would
     * spin); it ends once the condition holds and no scroll is left.
     */
    protected static void awaitFrames(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; !(condition.getAsBoolean() && looper.isIdle()); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 100 && !looper.isIdle(); i++)
                looper.runOneTask();
        }
    }

    protected static Store store() {
        return ShopServer.store();
    }

    /** Puts a line into my cart at the server. */
    protected void cart(String goodIdAttribute, int number) {
        store().cart.add(new Row("id", store().id(), "uid", "1001", "goodId", goodIdAttribute.split("/")[0],
                "goodIdAttribute", goodIdAttribute, "number", String.valueOf(number), "addTime", "0"));
    }

    /** My orders at the server (one per factory). */
    protected List<Row> orders(String linkId) {
        return store().all(store().orders, "linkId", linkId);
    }

    /** Buys number of one SKU ("17/11/21") as the confirm screen does (orderConfirm, then createOrder); gives the linkId. */
    protected String placeOrder(String goodIdAttribute, int number) throws Exception {
        JSONObject data = call("Stock/orderConfirm", "type", "now", "number", number, "addressId", addressId,
                "orderArr", "[{\"goodIdAttribute\":\"" + goodIdAttribute + "\"}]").getJSONObject("data");
        JSONArray order = data.getJSONArray("order");
        for (int i = 0; i < order.length(); i++) {
            JSONObject product = order.getJSONObject(i).getJSONArray("product").getJSONObject(0);
            product.put("goodIdAttribute", goodIdAttribute);
        }
        return call("Orderin/createOrder", "addressId", addressId, "volume", 0, "moneyAll", data.getString("totalGoodPrice"),
                "order", order).getString("linkId");
    }

    private JSONObject call(String path, Object... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("uid", "1001").add("LoginId", me.s("LoginId"));
        for (int i = 0; i < kv.length; i += 2) form.add((String) kv[i], String.valueOf(kv[i + 1]));
        Request request = new Request.Builder().url(ShopServer.base() + "/appinlet/" + path).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }
}
