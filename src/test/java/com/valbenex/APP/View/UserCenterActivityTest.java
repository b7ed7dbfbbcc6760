/*
 * Tests the native user centre fragment inside a plain host activity. It also provides two helpers
 * that other tests use: logIn, which signs in at the test server and saves the session in config,
 * and host, which attaches a fragment. The test logs in before hosting so that the fragment finds
 * a logged-in session. It then clicks each row in turn and matches the started activity by index.
 */
package com.valbenex.APP.View;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.curriculum.CurriculumActivity;
import com.valbenex.APP.View.hierarchical_relationship.Hierarchical_relationshipActivity;
import com.valbenex.APP.View.myaccount.MyaccountActivity;
import com.valbenex.APP.View.notify.NotifyActivity;
import com.valbenex.APP.View.order.My_orderActivity;
import com.valbenex.APP.View.redcard_voucher.Redcard_voucherActivity;
import com.valbenex.APP.View.view.ProductActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.AppTesting;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 17: the native "My" hub, hosted as MainActivity hosts its tab fragments; its rows open the screens. */
public class UserCenterActivityTest extends AppTesting {

    /** Logs the seed shop owner in at the server and keeps the session as LoginActivity does. */
    public static void logIn() throws Exception {
        // A one-element array lets the anonymous callback hand the reply back; fail does nothing,
        // so only a successful reply sets it.
        final String[] answer = new String[1];
        new RemoteApi().login("13900000001", "abc123", new ResultCallback() {
            @Override
            public void success(Object data) {
                answer[0] = data.toString();
            }

            @Override
            public void fail(ApiError error) {
            }
        }, RuntimeEnvironment.getApplication());
        await(() -> answer[0] != null);
        // The reply's data object, minus its oss field, is saved as the info string, and login is
        // set to true.
        JSONObject user = new JSONObject(answer[0]).getJSONObject("data");
        user.remove("oss");
        SharedPreferencesUtil config = new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config");
        config.putString("info", user.toString());
        config.putBoolean("login", true);
    }

    /** Adds the fragment to a started host activity, as MainActivity's tabs are added. */
    public static ProductActivity host(Fragment fragment) {
        ProductActivity host = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void rowsOpenAccountOrderCouponCourseMessageAndHierarchyScreens() throws Exception {
        logIn();
        UserCenterActivity center = UserCenterActivity.instance();
        ProductActivity host = host(center);
        // Login comes first so the fragment can show the seeded owner's nickname and level once
        // they load.
        await(() -> "茶香小铺主".contentEquals(center.nickName.getText()));
        assertEquals("店主", center.level.getText().toString());

        // rows and screens are parallel arrays: the row at index i must open the activity at index
        // i, compared by class name.
        int[] rows = {R.id.myaccount, R.id.myorder, R.id.redcard, R.id.curriculum, R.id.CirLaout, R.id.hierarchical_relationship};
        Class<?>[] screens = {MyaccountActivity.class, My_orderActivity.class, Redcard_voucherActivity.class,
                CurriculumActivity.class, NotifyActivity.class, Hierarchical_relationshipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            center.getView().findViewById(rows[i]).performClick();
            idle();
            // Each started intent is taken from the host right after its click, so each row must
            // start exactly one activity for the next row's check to line up.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
