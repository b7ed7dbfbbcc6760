/*
 * Robolectric tests of the product detail page and the screens it opens, each run against the stub
 * ShopServer store. open builds the page with the extras togooddetail sends and waits for the
 * product name; signIn puts a seed user into both the server store and the app's stored login.
 * Dialog-driven steps use inDialog, which idles the main looper before looking up a view by its
 * text in the newest dialog. Outcomes are checked on the page's views, on toasts, on the next
 * started Intent, and on rows the server wrote into the store.
 */
package com.valbenex.APP.View.details;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valbenex.APP.View.evaluate.ProductEvaluateListActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.myshop.MyshopActivity;
import com.valbenex.AppTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page opened as JS togooddetail opens it, and what it leads to. */
public class DetailpageActivityTest extends AppTesting {

    /** Signs a seed user in as LoginActivity leaves it: a session at the server and the stored user. */
    public static void signIn(String uid) {
        // The LoginId is written on the server row and into the stored info alike, so the session
        // the app sends matches one the server knows; uid "1001" gives "session1001".
        Store.Row u = ShopServer.store().byId(ShopServer.store().users, uid);
        u.put("LoginId", "session" + uid);
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so a page built right after already
        // reads the login.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        // Only the listed profile fields go into "info", plus uid and LoginId, serialised with
        // Gson.
        sp.edit().putBoolean("login", true).putString("info", new Gson().toJson(u.pick("openId", "phone", "nickName",
                "headUrl", "level", "shopId").with("uid", uid, "LoginId", "session" + uid))).commit();
    }

    /** The product page with the extras JSInterface's togooddetail puts, once its detail has arrived. */
    static DetailpageActivity open(String gid) {
        // The extras give the product id with bindId "0", type 0 and gtype 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailpageActivity.class)
                .putExtra("id", gid).putExtra("bindId", "0").putExtra("type", 0).putExtra("gtype", 0);
        DetailpageActivity page = Robolectric.buildActivity(DetailpageActivity.class, intent).setup().get();
        // The name stays empty until the detail answer is applied, so a non-empty name means the
        // page is ready.
        await(() -> page.deatil_name.getText().length() > 0);
        return page;
    }

    /**
     * Like await, for the pull-to-refresh lists: the clock moves on with each task, since their first
     * load is posted 50 ms ahead and their header reposts itself until its time is up (a plain idle
     * would never end); returns once the condition holds and the header has come to rest.
     */
    public static void settle(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A 10 s wall-clock limit; the assertion fails the test if the condition never holds.
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // 16 ms per round means a task posted 50 ms ahead runs in the fourth round (64 ms),
            // not the third (48 ms).
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // At most 100 tasks per round, so a header that keeps reposting itself cannot trap the
            // loop.
            for (int i = 0; i < 100 && !looper.isIdle(); i++)
                looper.runOneTask();
            LockSupport.parkNanos(5_000_000); // the HTTP answers come on their own threads
        } while (!(looper.isIdle() && condition.getAsBoolean()));
    }

    /** Taps the view, or the row around it that takes the tap. */
    public static void tap(View view) {
        // Climbs the parents until one has a click listener, since list rows often take the tap
        // instead of the text view inside them.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    static View inDialog(String text) {
        // Idling first lets a dialog that was just shown build and lay out its views before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSkuDialogListsTheGroupsAndTakesACompleteChoice() {
        DetailpageActivity page = open("17");
        assertEquals("￥168.00", page.saleprice.getText().toString());
        page.attributes.performClick();
        // Confirming with no attribute chosen only raises the toast; the dialog stays open for the
        // choices below.
        dialog().findViewById(R.id.attributes_true).performClick();
        assertEquals("您还有其他属性未选择！", ShadowToast.getTextOfLatestToast());
        inDialog("500g").performClick();
        inDialog("礼盒").performClick();
        // With both groups chosen, the summary joins the values and the default count of 1 with
        // "/".
        assertEquals("已选  500g/礼盒/1盒", ((TextView) dialog().findViewById(R.id.Selected)).getText().toString());
        dialog().findViewById(R.id.attributes_true).performClick();
        assertEquals("500g/礼盒/1盒", page.attr.getText().toString());
    }

    @Test
    public void deliveryIsCheckedForTheChosenProvinceAndCity() {
        DetailpageActivity page = open("17");
        assertEquals("可配送", page.iscandistribution.getText().toString());
        page.address.performClick();
        // The province list arrives from the server, so the test waits for the row before tapping
        // it; the city list likewise.
        await(() -> inDialog("西藏自治区") != null);
        clickRow("西藏自治区");
        await(() -> inDialog("拉萨市") != null);
        clickRow("拉萨市");
        await(() -> page.iscandistribution.getText().toString().equals("不可配送"));
    }

    private static void clickRow(String text) {
        View row = inDialog(text);
        // The matched row's parent is taken as the ListView, and its position is looked up so
        // performItemClick reaches the list's item listener.
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    @Test
    public void addToCartStoresTheChosenSkuAndCount() {
        signIn("1001");
        DetailpageActivity page = open("17");
        page.addshop.performClick();
        inDialog("250g").performClick();
        inDialog("简装").performClick();
        // One tap on add raises the count from 1 to 2, which is the "number" stored below.
        dialog().findViewById(R.id.add).performClick();
        dialog().findViewById(R.id.attributes_true).performClick();
        await(() -> !ShopServer.store().cart.isEmpty());
        Store.Row line = ShopServer.store().cart.get(0);
        // The stored key is the product id followed by the chosen attribute ids, joined with "/".
        assertEquals("17/11/21", line.s("goodIdAttribute"));
        assertEquals("2", line.s("number"));

        // Product 19 has no attribute groups, so confirming at once is enough and the key is just
        // "19".
        DetailpageActivity plain = open("19"); // no attributes to choose
        plain.addshop.performClick();
        dialog().findViewById(R.id.attributes_true).performClick();
        await(() -> ShopServer.store().cart.size() == 2);
        assertEquals("19", ShopServer.store().cart.get(1).s("goodIdAttribute"));
    }

    @Test
    public void collectTogglesTheFavouriteAndAsksForLoginWhenLoggedOut() {
        DetailpageActivity page = open("17");
        // Logged out, the favourite button starts LoginActivity and changes nothing.
        page.collec.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signIn("1001");
        // A new page is opened after signing in, and the favourite is tried on it.
        page = open("17");
        page.collec.performClick();
        // An effectively final copy, because page is reassigned and the await lambdas need a fixed
        // variable.
        DetailpageActivity collected = page;
        await(() -> collected.text_collec.getText().toString().equals("已收藏"));
        assertEquals("17", ShopServer.store().favourites.get(0).s("goodId"));
        // A second tap removes the favourite, so the store goes back to empty.
        page.collec.performClick();
        await(() -> collected.text_collec.getText().toString().equals("收藏"));
        assertEquals(0, ShopServer.store().favourites.size());
    }

    @Test
    public void aCouponIsClaimedOnce() {
        signIn("1001");
        DetailpageActivity page = open("17");
        page.discount.performClick();
        View row = inDialog("满100元可用");
        // Climbs from the coupon's text to the row holding its claim button.
        while (row.findViewById(R.id.btntroup_1) == null)
            row = (View) row.getParent();
        View claim = row.findViewById(R.id.btntroup_1);
        claim.performClick();
        await(() -> "已领取".equals(((TextView) claim).getText().toString()));
        assertEquals("3", ShopServer.store().userCoupons.get(0).s("volumeId"));
        // Claiming again is refused with a toast, and the store keeps a single coupon.
        claim.performClick();
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShopServer.store().userCoupons.size());
    }

    @Test
    public void theShareSheetAddsTheProductToMyShop() {
        signIn("1001");
        DetailpageActivity page = open("19");
        page.shares.performClick();
        dialog().findViewById(R.id.addshop).performClick();
        // The server adds product 19 to the user's shop before the dialog offers a way to go and
        // look.
        await(() -> ShopServer.store().shops.get(0).strings("goods").contains("19"));
        await(() -> inDialog("去店铺查看") != null);
        dialog().findViewById(R.id.Confirm).performClick();
        assertEquals(MyshopActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Adding the same product a second time is refused with a toast.
        page.shares.performClick();
        dialog().findViewById(R.id.addshop).performClick();
        await(() -> "该商品已在您的店铺中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBundleListShowsTheGoodsOfTheFreePostageGroup() {
        DetailpageActivity page = open("17");
        page.shipping.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        ShippingActivity shipping = Robolectric.buildActivity(ShippingActivity.class, next).setup().get();
        // Waiting for three items, then idling, leaves the RecyclerView rows bound before a row is
        // searched by its text.
        await(() -> shipping.rv.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The text view has no listener of its own; tap climbs to its row, which opens product 18.
        tap(withText(shipping.rv, "洞庭碧螺春"));
        assertEquals("18", shadowOf(shipping).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void theReviewsListShowsTheProductsReviews() {
        DetailpageActivity page = open("17");
        // The count in brackets is the product's number of reviews.
        assertEquals("(2)", page.num.getText().toString());
        page.productEvaluateLayout.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        ProductEvaluateListActivity reviews = Robolectric.buildActivity(ProductEvaluateListActivity.class, next).setup().get();
        // The review list is pull-to-refresh, so settle is used rather than await.
        settle(() -> withText(reviews.evaluatelistview, "香气很足，回甘明显") != null);
        assertEquals("100%好评率", ((TextView) reviews.findViewById(R.id.evProductStarDes)).getText().toString());
    }
}
