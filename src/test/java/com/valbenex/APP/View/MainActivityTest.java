/*
 * Tests MainActivity's tab bar, its H5 web pages and its JavaScript bridge under Robolectric, and
 * provides view-search helpers that other tests import. find and withText walk a view tree depth
 * first, and tab climbs from a tab's label to its clickable view. The tests then take the WebViews
 * under fragment_container in tree order: the home page's is first and, once opened, the cart's is
 * second.
 */
package com.valbenex.APP.View;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.web.JSInterface;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.AppTesting;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts as the host starts it, with its five H5 tabs, the login gate and the JS bridge. */
public class MainActivityTest extends AppTesting {

    /**
     * Collects every view of the given type under root, root itself first, recursing into each
     * ViewGroup's children in order; a matching group is both kept and searched.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    public static View withText(View root, String text) {
        // Returns the first TextView in that order whose text has exactly the given characters, or
        // null; contentEquals compares any CharSequence, styled text included.
        for (TextView view : find(root, TextView.class))
            if (text.contentEquals(view.getText()))
                return view;
        return null;
    }

    static View tab(MainActivity main, String name) {
        // Climbs the parents from the label until one has a click listener; a label that is not
        // found fails here with a NullPointerException.
        View view = withText(main.magicIndicator, name);
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        return view;
    }

    @Test
    public void startShowsTheFiveTabsAndLoadsTheHomePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String name : new String[]{"首页", "分类", "发现", "购物车", "我的"})
            assertNotNull(name, withText(main.magicIndicator, name));
        // The first WebView under fragment_container is the home tab's page; its URL is the local
        // H5 path with env=android appended.
        WebView home = find(main.findViewById(R.id.fragment_container), WebView.class).get(0);
        assertEquals(MyApplication.PATHH5 + "/main/index/index.html?env=android", shadowOf(home).getLastLoadedUrl());
    }

    @Test
    public void myTabWhileLoggedOutOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, "我的").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void jsGoodDetailOpensTheProduct() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = find(main.findViewById(R.id.fragment_container), WebView.class).get(0);
        // The bridge is registered under the name appobj; calling pipeline directly with a
        // togooddetail event must open the detail screen with gid 7 as the id extra.
        JSInterface bridge = (JSInterface) shadowOf(home).getJavascriptInterface("appobj");
        bridge.pipeline("{\"eventname\":\"togooddetail\",\"gid\":\"7\",\"gtype\":0}");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailpageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheTabAndTheCartTabHandsTheUserOnAsAString() throws Exception {
        UserCenterActivityTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = find(main.findViewById(R.id.fragment_container), WebView.class).get(0);
        // An address outside the H5 path is handed to another activity as intent data while the
        // WebView keeps its last page; an address inside it is loaded in place with ?env=android
        // added.
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "https://elsewhere.example/a.html");
        assertEquals(Uri.parse("https://elsewhere.example/a.html"), shadowOf(main).getNextStartedActivity().getData());
        assertEquals(MyApplication.PATHH5 + "/main/index/index.html?env=android", shadowOf(home).getLastLoadedUrl());
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, MyApplication.PATHH5 + "/main/a.html");
        assertEquals(MyApplication.PATHH5 + "/main/a.html?env=android", shadowOf(home).getLastLoadedUrl());

        tab(main, "购物车").performClick();
        idle();
        // Once the cart tab is opened, its WebView is the second one under fragment_container, at
        // index 1.
        WebView cart = find(main.findViewById(R.id.fragment_container), WebView.class).get(1);
        // The apostrophe in the nickname tests the quoting: the evaluated script must end with
        // info as a JSON string literal, the one JSONObject.quote produces.
        String info = "{\"uid\":\"1001\",\"nickName\":\"O'Neil\"}";
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config").putString("info", info);
        // Posting ResultInfo(3) on the default EventBus must make the cart page pass the stored
        // info to its script.
        EventBus.getDefault().post(new ResultInfo(3));
        idle();
        assertTrue(shadowOf(cart).getLastEvaluatedJavascript().contains("," + JSONObject.quote(info) + ")"));
    }
}
