package com.valbenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.utils.ButtonUtils;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.stub.ShopServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the account, superior and verification tests: a seed user logs in on the log-in screen. */
public abstract class MoneyTesting extends AppTesting {

    /** ButtonUtils keeps its last tap across tests while the clock restarts: forget it around each test. */
    @Before
    @After
    public void forgetLastTap() throws Exception {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /** Logs in with the log-in screen (it stores "info", "OSS" and "login" as for any user). */
    protected static void logIn(String phone) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.UserPhoneAccount.setText(phone);
        login.UserPassword.setText("abc123");
        login.login.performClick();
        await(login::isFinishing);
        controller.destroy();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** Waits for the next screen the activity starts and gives its intent. */
    protected static Intent started(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen the activity just started for a result (taken off both of Robolectric's lists). */
    protected static IntentForResult startedForResult(Activity from) {
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Waits for the next screen, checks it is a type and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the app's HTTP calls have answered (for answers that change nothing on screen). */
    protected static void awaitReplies() {
        await(() -> HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a pull-to-refresh list's rows. Its header animates while it loads (it reposts itself
     * until its time is up), so the clock moves on with each task, where a plain idle would never end.
     * It also waits for every call in flight, so a late answer can't replace the rows it counted.
     */
    protected static void awaitRows(ListView list, int rows) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
            if (looper.isIdle() && HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0 && list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() == rows)
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** Taps the confirm button of the last confirm dialog. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
    }

    /** Calls the server as the logged-in user (setup the screens under test only read). */
    protected static JSONObject call(String path, String... kv) throws Exception {
        JSONObject info = new JSONObject(new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config").getString("info"));
        FormBody.Builder form = new FormBody.Builder().add("uid", info.getString("uid")).add("LoginId", info.getString("LoginId"));
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(ShopServer.base() + "/appinlet/" + path).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }
}
