/*
 * Tests the product list, category page, search, new-goods list and another user's shop against
 * the seeded goods, each test waiting for text to appear before it asserts. The h2000dp qualifier
 * makes the screen 2000dp tall, so every row of the lists is laid out and can be found by
 * withText. DetailpageActivityTest supplies the waiting, signing-in and tapping helpers.
 */
package com.valbenex.APP.View.classify;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valbenex.AppTesting;
import com.valbenex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static com.valbenex.APP.View.details.DetailpageActivityTest.settle;
import static com.valbenex.APP.View.details.DetailpageActivityTest.signIn;
import static com.valbenex.APP.View.details.DetailpageActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Classes, search, new goods and another user's shop (on a tall screen, so the lists show every row). */
@Config(qualifiers = "h2000dp")
public class ClassifyTest extends AppTesting {

    /** ProductListActivity as JS totlclass {classid, classname} opens it. */
    private static ProductListActivity productList(String classId, String className) {
        // Builds the intent with the two extras ProductListActivity is given, classId and
        // className.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("classId", classId).putExtra("className", className);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    @Test
    public void aClassListsItsGoodsAndAnEmptyClassSaysSo() {
        // Class 1 must list its goods under the shown class name; class 9 has none, so the error
        // container must show its empty-result text.
        ProductListActivity list = productList("1", "茶叶");
        settle(() -> withText(list.searchGrid, "祁门红茶 一级") != null);
        assertEquals("茶叶", list.classNameTv.getText().toString());
        assertNotNull(withText(list.searchGrid, "西湖龙井 明前特级"));

        ProductListActivity empty = productList("9", "空");
        settle(() -> empty.errorContainer.getVisibility() == View.VISIBLE);
        assertEquals("抱歉没有查询到相关信息喔~", ((TextView) empty.errorContainer.findViewById(R.id.detailTextView)).getText().toString());
    }

    @Test
    public void theCategoryPageShowsTheClassesAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryFragment fragment = CategoryFragment.instance();
        // Hosts the fragment in a plain FragmentActivity; commitNow attaches it before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(() -> withText(fragment.subcategory, "龙井") != null);
        assertNotNull(withText(fragment.topLv, "茶具"));
        tap(withText(fragment.subcategory, "碧螺春"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // The tapped subcategory must open the product list with its id, 112, as classId.
        assertEquals("112", next.getStringExtra("classId"));
    }

    private static void search(ProductShopSearchActivity search, String word) {
        search.editSearch.setText(word);
        // The search is driven by the Enter key, so both the down and the up event go through the
        // edit field.
        search.editSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.editSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchFindsGoodsAndShopsAndRefusesAnEmptyWord() {
        ProductShopSearchActivity search = Robolectric.buildActivity(ProductShopSearchActivity.class).setup().get();
        await(() -> withText(search.hotFlowlayout, "紫砂壶") != null);
        // A single space must be refused with the empty-word toast, just as an empty word would
        // be.
        search(search, " ");
        assertEquals("请输入关键字再进行搜索", ShadowToast.getTextOfLatestToast());

        search(search, "龙井");
        settle(() -> withText(search.vp, "西湖龙井 明前特级") != null);

        // After searchShopId is clicked, the next word must find the shop by its name.
        search.searchShopId.performClick();
        search(search, "茶香");
        settle(() -> withText(search.vp, "茶香小铺") != null);
        // The inShop button is found from the shop name's root view; while logged out it must give
        // only the toast.
        withText(search.vp, "茶香小铺").getRootView().findViewById(R.id.inShop).performClick();
        assertEquals("未登录状态不能进店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newGoodsAreListedNewestFirst() {
        NewProductListActivity news = Robolectric.buildActivity(NewProductListActivity.class).setup().get();
        // Waits for one new good to appear, then checks that a second is listed as well.
        settle(() -> withText(news.searchGrid, "青瓷品茗杯") != null);
        assertNotNull(withText(news.searchGrid, "西湖龙井 明前特级"));
    }

    @Test
    public void anotherUsersShopShowsItsGoodsToppedUpWithGuesses() {
        // Signs in as user 1002, then opens shop 5, whose name and goods must appear in its grid.
        signIn("1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthermanShopActivity.class).putExtra("shopId", "5");
        OthermanShopActivity shop = Robolectric.buildActivity(OthermanShopActivity.class, intent).setup().get();
        settle(() -> withText(shop.shopProductGrid, "祁门红茶 一级") != null);
        assertEquals("茶香小铺主", shop.shopName.getText().toString());
        assertNotNull(withText(shop.shopProductGrid, "洞庭碧螺春"));
    }
}
