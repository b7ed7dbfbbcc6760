package com.valbenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.DES3;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the after-sale, evaluation, favourite and address tests: the seed shopper signed in as
 * LoginActivity leaves it; set-up through the server's own API (a paid order); the user's hand on a
 * screen (taps, list sheets, the photo picker).
 */
public abstract class ShopperTesting extends AppTesting {

    private static JSONObject session;

    /** POSTs the form to /appinlet/path (with the session once signed in) and returns the answer. */
    protected static JSONObject call(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (session != null)
            form.add("uid", session.getString("uid")).add("LoginId", session.getString("LoginId"));
        for (int i = 0; i < kv.length; i += 2)
            form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(ShopServer.base() + "/appinlet/" + path).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Signs in seed user 1001 and stores the answer as LoginActivity does. */
    @Before
    public void logIn() throws Exception {
        session = null;
        session = call("Login/index", "phone", "13900000001", "loginPwd", "abc123").getJSONObject("data");
        SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config");
        sp.putString("OSS", DES3.encode(session.optString("oss")));
        sp.putString("info", session.toString());
        sp.putBoolean("login", true);
    }

    /** Two of product 19 (88.00 each) bought, paid, shipped if asked: orderdetail's order (+ linkId). */
    protected static JSONObject paidOrder(boolean shipped) throws Exception {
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

    /**
     * Runs the main looper a task at a time, the clock moving 10 ms a task, until no call is out, none is
     * due and done holds (pull-to-refresh animations repost themselves until their time is up: idle()
     * spins on them, so no answer may come in after).
     */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!(main.isIdle() && HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0 && done.getAsBoolean())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle())
                Thread.sleep(5);
            else
                main.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    protected static Store store() {
        return ShopServer.store();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The next screen the screen started (the system photo picker's request skipped). */
    protected static Intent next(Activity screen) {
        Intent next;
        do next = shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        return next;
    }

    /** Sets up the screen an intent names. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap, then the looper settles (ButterKnife ignores a second tap until it has run). */
    protected static void tap(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle(() -> true);
    }

    /** Opens a list sheet (reasons, couriers) with a tap on id and picks its first row. */
    protected static void pick(Activity form, int id) throws InterruptedException {
        tap(form, id);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getCount() > 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
    }

    /** The photo picker's answer to the request the screen made: n small JPEG files. */
    protected static void pickPhotos(Activity screen, int n) throws Exception {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File jpeg = File.createTempFile("photo", ".jpg");
            Files.write(jpeg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            picked.add(new LocalMedia());
            picked.get(i).setPath(jpeg.getPath());
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
    }

    /** The photo grid's add cell (the last one), then one photo picked. */
    protected static void addPhoto(Activity form) throws Exception {
        RecyclerView grid = form.findViewById(R.id.recycler);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        pickPhotos(form, 1);
    }
}
