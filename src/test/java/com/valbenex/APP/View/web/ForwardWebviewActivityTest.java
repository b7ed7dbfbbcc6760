/*
 * Exercises the H5 hosts ForwardWebviewActivity and ForwardWebviewTopActivity, and the home tab
 * FragmentWebviewActivity, by calling the JavaScript interface registered as appobj with the JSON
 * a page would send. Results are read from started activities, the clipboard, toasts, EventBus
 * events, evaluated script and calendar rows. pipeline() moves the clock a second before each call
 * so the click guard does not drop repeated calls. post() prepares server data over the app's own
 * OkHttp client, and signIn() stores the session in the config preferences before any activity
 * starts.
 */
package com.valbenex.APP.View.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.View.IDdiscern.Real_nameActivity;
import com.valbenex.APP.View.MainActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.AppTesting;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.FileUtil;
import com.valbenex.stub.ShopServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The native hosts of H5 pages and the JS bridge "appobj". */
public class ForwardWebviewActivityTest extends AppTesting {

    /** Calls window.appobj.pipeline in wv as the page does, a second after the last call (ButtonUtils' guard). */
    private void pipeline(X5WebView wv, String json) throws Exception {
        // Without this second, back-to-back calls fall inside the guard's window and are ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The interface is taken from the shadow of the underlying WebView and its pipeline method
        // is called by reflection with the JSON string, as the page's script would.
        Object appobj = shadowOf((WebView) wv.getView()).getJavascriptInterface("appobj");
        appobj.getClass().getMethod("pipeline", String.class).invoke(appobj, json);
        // Runs the work the bridge posts to the main looper before the test checks results.
        idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A form post to the stand-in server's /appinlet/path (with the session of me, if given); its answer. */
    private static JSONObject post(JSONObject me, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Without me, no uid or LoginId is sent, as for the login call itself.
        if (me != null)
            form.add("uid", me.getString("uid")).add("LoginId", me.getString("LoginId"));
        // fields must come as name/value pairs, read two at a time.
        for (int i = 0; i < fields.length; i += 2)
            form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(ShopServer.base() + "/appinlet/" + path).post(form.build()).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Signs the seed user 13900000001 in and keeps the session as LoginActivity does. */
    private static JSONObject signIn() throws Exception {
        // The login answer's data object is saved as info, with login true, in config; commit()
        // writes it at once so activities built next find the session.
        JSONObject user = post(null, "Login/index", "phone", "13900000001", "loginPwd", "abc123").getJSONObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("info", user.toString()).putBoolean("login", true).commit();
        return user;
    }

    /** The ResultInfo events posted on the bus. */
    public static class Posted {
        /**
         * Event types in arrival order; duplicates are kept so a test can count them.
         */
        final List<Integer> types = new ArrayList<>();

        /**
         * EventBus finds this handler by its onEvent name and ResultInfo parameter.
         */
        public void onEvent(ResultInfo info) {
            types.add(info.type);
        }
    }

    @After
    public void noWeChat() {
        // Reset after each test so one that sets the flag true does not make later tests see the
        // app as installed.
        WXAPIFactory.wxAppInstalled = false;
    }

    @Test
    public void homeNewpageHostsThePageAndItsBridgeEvents() throws Exception {
        JSONObject me = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is the fragment tagged tag0 in MainActivity.
        FragmentWebviewActivity home = (FragmentWebviewActivity) main.getSupportFragmentManager().findFragmentByTag("tag0");
        // newpage from the home tab starts ForwardWebviewActivity from main, and that page loads
        // the url prefixed with PATHH5.
        pipeline(home.wv, "{\"eventname\":\"newpage\",\"url\":\"/main/x.html\"}");
        ForwardWebviewActivity page = Robolectric.buildActivity(ForwardWebviewActivity.class, next(main)).setup().get();
        WebView web = (WebView) page.wv.getView();
        assertEquals(MyApplication.PATHH5 + "/main/x.html", shadowOf(web).getLastLoadedUrl());

        pipeline(page.wv, "{\"eventname\":\"copy\",\"info\":\"O2019\"}");
        assertEquals("O2019", clip(page));
        pipeline(page.wv, "{\"eventname\":\"newpage\",\"url\":\"/main/y.html\"}");
        Intent newpage = next(page);
        assertEquals(ForwardWebviewActivity.class.getName(), newpage.getComponent().getClassName());
        assertEquals(MyApplication.PATHH5 + "/main/y.html", newpage.getStringExtra("url"));
        pipeline(page.wv, "{\"eventname\":\"tologin\"}");
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());

        // The real-name screen is started from main, not from page, and not at once, hence the
        // wait; its data extra holds status 4.
        pipeline(page.wv, "{\"eventname\":\"toauthen\"}");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent authen = next(main);
        assertEquals(Real_nameActivity.class.getName(), authen.getComponent().getClassName());
        assertEquals("4", new JSONObject(authen.getStringExtra("data")).getString("status"));

        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // refreshcart must post ResultInfo type 75 exactly once.
        pipeline(page.wv, "{\"eventname\":\"refreshcart\"}");
        EventBus.getDefault().unregister(posted);
        // the home page's own H5 bundle update may post its 71 meanwhile
        assertEquals(1, Collections.frequency(posted.types, 75));

        // Selectfile opens a picker for a result; the test returns one 3-byte file, and the page
        // gets it through callh5 with sendimg and the Base64 of those bytes.
        pipeline(page.wv, "{\"eventname\":\"Selectfile\"}");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:callh5(\"sendimg\",\"[\\\"YWJj"));

        // an unpaid order of two of product 19 (176.00), made as the order screens make it
        String address = post(me, "Receivingaddress/receivingaddressadd", "takeName", "张三", "takePhone", "13800138000",
                "provinceName", "浙江省", "cityName", "杭州市", "addrDetail", "龙井路1号").getJSONObject("data").getString("id");
        // The new address id feeds createOrder, whose linkId the two payment events then name.
        String linkId = post(me, "Orderin/createOrder", "addressId", address, "moneyAll", "176.00",
                "order", "[{\"factoryId\":\"1\",\"product\":[{\"goodIdAttribute\":\"19\",\"number\":\"2\"}]}]").getString("linkId");
        // Alipay ends cancelled here, shown by a toast, and the order info it was given contains
        // the linkId.
        pipeline(page.wv, "{\"eventname\":\"alipay\",\"linkid\":\"" + linkId + "\",\"totalprice\":\"176.00\"}");
        await(() -> "支付失败，您已取消当前支付操作！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.lastOrderInfo.contains(linkId));
        // With the installed flag false, wxpay stops at a toast asking to install the app first.
        pipeline(page.wv, "{\"eventname\":\"wxpay\",\"linkid\":\"" + linkId + "\",\"totalprice\":\"176.00\"}");
        assertEquals("请先安装微信再支付", ShadowToast.getTextOfLatestToast());

        // edituserinfo replaces the stored info with the given string as it is.
        pipeline(page.wv, "{\"eventname\":\"edituserinfo\",\"userinfo\":\"{}\"}");
        assertEquals("{}", page.getSharedPreferences("config", 0).getString("info", ""));
        // An empty download list only shows a toast.
        pipeline(page.wv, "{\"eventname\":\"download\",\"download\":[]}");
        assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast());
        pipeline(page.wv, "{\"eventname\":\"returnpage\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void topHostLoadsItsPageAndOpensAnother() throws Exception {
        Intent start = new Intent().putExtra("url", MyApplication.PATHH5 + "/main/index/index.html").putExtra("type", "1");
        ForwardWebviewTopActivity page = Robolectric.buildActivity(ForwardWebviewTopActivity.class, start).setup().get();
        assertEquals(MyApplication.PATHH5 + "/main/index/index.html", shadowOf((WebView) page.wv.getView()).getLastLoadedUrl());

        // An empty url starts nothing.
        pipeline(page.wv, "{\"eventname\":\"newpage\",\"url\":\"\"}");
        assertNull(next(page));
        pipeline(page.wv, "{\"eventname\":\"newpage\",\"url\":\"/main/y.html\"}");
        Intent newpage = next(page);
        assertEquals(ForwardWebviewTopActivity.class.getName(), newpage.getComponent().getClassName());
        assertEquals(MyApplication.PATHH5 + "/main/y.html", newpage.getStringExtra("url"));
        // From the top host, returnpage also starts MainActivity, and the page finishes.
        pipeline(page.wv, "{\"eventname\":\"returnpage\"}");
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** The device's calendar provider (absent under Robolectric): CalendarContract's tables, each made on its first insert. */
    public static class Calendar extends ContentProvider {
        /**
         * One in-memory database per provider instance; SQLiteDatabase.create(null) keeps it off
         * disk.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each table is named after the Uri's last segment, and its columns come from the keys
            // of the first insert into it.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + uri.getLastPathSegment() + " (_id INTEGER PRIMARY KEY, "
                    + TextUtils.join(",", values.keySet()) + ")");
            // Returns the table Uri with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // A query before any insert finds no table; null is returned instead of the exception.
            try {
                return db.query(uri.getLastPathSegment(), columns, where, args, null, null, order);
            } catch (SQLiteException noTableYet) {
                return null;
            }
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return db.delete(uri.getLastPathSegment(), where, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Moves to the first row so callers can read its columns directly; on an empty table only
     * getCount() is meaningful.
     */
    private static Cursor rows(Context context, Uri table) {
        Cursor rows = context.getContentResolver().query(table, new String[]{Events.TITLE, Events.DTSTART, Events.DESCRIPTION}, null, null, null);
        rows.moveToFirst();
        return rows;
    }

    @Test
    public void setnoticeAddsAReminderToTheCalendarAndCancelnoticeRemovesIt() throws Exception {
        // Registers the provider under the calendar authority so the page's calendar writes land
        // in it.
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        Intent start = new Intent().putExtra("url", MyApplication.PATHH5 + "/main/miaosha.html");
        ForwardWebviewActivity page = Robolectric.buildActivity(ForwardWebviewActivity.class, start).setup().get();
        // noticetime is epoch milliseconds: the event keeps it as DTSTART, its title contains the
        // good name, its description ends with the good id, and one reminder row is added.
        pipeline(page.wv, "{\"eventname\":\"setnotice\",\"noticetime\":\"1700000000000\",\"goodname\":\"茶\",\"goodid\":\"17\"}");
        Cursor event = rows(page, Events.CONTENT_URI);
        assertTrue(event.getString(0).contains("茶"));
        assertEquals(1700000000000L, event.getLong(1));
        assertTrue(event.getString(2).endsWith("17"));
        assertEquals(1, page.getContentResolver().query(Reminders.CONTENT_URI, null, null, null, null).getCount());

        // cancelnotice removes the event, leaving the table empty.
        pipeline(page.wv, "{\"eventname\":\"cancelnotice\",\"goodname\":\"茶\",\"goodid\":\"17\"}");
        assertEquals(0, rows(page, Events.CONTENT_URI).getCount());
        // A noticetime that is not a number adds no event.
        pipeline(page.wv, "{\"eventname\":\"setnotice\",\"noticetime\":\"明天\",\"goodname\":\"茶\",\"goodid\":\"17\"}");
        assertEquals(0, rows(page, Events.CONTENT_URI).getCount());
    }

    @Test
    public void tabSharesToWeChatAndCopiesWithTheImagesSaved() throws Exception {
        String nickName = signIn().getString("nickName");
        // Marks the app installed so the share events build requests; noWeChat resets it
        // afterwards.
        WXAPIFactory.wxAppInstalled = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        X5WebView home = ((FragmentWebviewActivity) main.getSupportFragmentManager().findFragmentByTag("tag0")).wv;
        // An empty sharetitle falls back to a title built from the signed-in user's nickName, with
        // the description 点我吧; sharefriend targets the chat scene, sharespace the timeline.
        pipeline(home, "{\"eventname\":\"sharefriend\",\"shareurl\":\"https://x/y\",\"sharetitle\":\"\"}");
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(nickName + "发了一个超赞的状态，快点进来看！", req.message.title);
        assertEquals("点我吧", req.message.description);
        assertEquals("https://x/y", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        pipeline(home, "{\"eventname\":\"sharespace\",\"shareurl\":\"https://x/z\",\"sharetitle\":\"好茶\"}");
        req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals("好茶", req.message.title);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);

        // Stores four bytes at the object path that copyinfo's download url points to.
        ShopServer.store().objects.put("valbenex/share/1.jpg", "jpeg".getBytes(StandardCharsets.UTF_8));
        pipeline(home, "{\"eventname\":\"copyinfo\",\"info\":\"好茶 https://x/z\",\"download\":[\"" + ShopServer.base() + "/oss/valbenex/share/1.jpg\"]}");
        assertEquals("好茶 https://x/z", clip(main));
        assertEquals("图片下载成功~", ShadowToast.getTextOfLatestToast());
        // The clock moves on 200 ms before waiting for the picture directory to hold one 4-byte
        // file with the stored contents.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        await(() -> FileUtil.getPictureDir().list().length == 1 && FileUtil.getPictureDir().listFiles()[0].length() == 4);
        assertEquals("jpeg", new String(Files.readAllBytes(FileUtil.getPictureDir().listFiles()[0].toPath()), StandardCharsets.UTF_8));
    }
}
