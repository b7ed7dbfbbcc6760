package com.valbenex.APP.View.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.Base.DES3;
import com.valbenex.R;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.stub.ShopServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up through the shop server's own API (the seed shopper signed in, a paid order, a photo)
 * and the user's hand on a screen (taps, sheets, the photo picker).
 */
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

    /**
     * Runs the main looper one task at a time, the clock moving 10 ms a task, until none is due and
     * done holds: pull-to-refresh's scroll animations repost themselves until their time is up, so a
     * plain idle() (whose clock stands still) would spin on them.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!(main.isIdle() && done.getAsBoolean())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle())
                Thread.sleep(5);
            else
                main.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /** The next screen the screen started (the system photo picker's request skipped). */
    public static Intent next(Activity screen) {
        Intent next;
        do next = shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        return next;
    }

    /** Sets up the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap, then the looper settles (ButterKnife ignores a second tap until it has run). */
    public static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle(() -> true);
    }

    /** Opens a list sheet (reasons, couriers) with a tap on id and picks its first row. */
    public static void pick(Activity form, int id) throws InterruptedException {
        tap(form, id);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getCount() > 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
    }

    /** The photo picker's answer to the request the screen made: n JPEG files. */
    public static void pickPhotos(Activity screen, int n) throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            picked.add(new LocalMedia());
            picked.get(i).setPath(photo());
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
    }

    /** The photo grid's add cell (the last one), then one photo picked. */
    public static void addPhoto(Activity form) throws Exception {
        RecyclerView grid = form.findViewById(R.id.recycler);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        pickPhotos(form, 1);
    }
}
