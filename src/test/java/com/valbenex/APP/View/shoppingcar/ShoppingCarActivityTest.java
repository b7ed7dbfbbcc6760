package com.valbenex.APP.View.shoppingcar;

import android.view.View;

import com.valbenex.AppTesting;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static com.valbenex.APP.View.UserCenterActivityTest.host;
import static com.valbenex.APP.View.UserCenterActivityTest.logIn;
import static org.junit.Assert.assertEquals;

/** Issue 17: the native cart tab, hosted as MainActivity hosts its tab fragments: my cart, and deleting from it. */
public class ShoppingCarActivityTest extends AppTesting {

    @Test
    public void showsMyCartAndDeletesTheTickedGoods() throws Exception {
        logIn();
        ShopServer.store().cart.add(new Store.Row("id", "81", "uid", "1001", "goodId", "19", "goodIdAttribute", "19",
                "number", "2", "addTime", "0"));
        ShoppingCarActivity cart = ShoppingCarActivity.instance();
        host(cart);
        await(() -> "共1件".contentEquals(cart.Count.getText()));
        // the tab's view is built again when it is detached and attached
        cart.getFragmentManager().beginTransaction().detach(cart).commitNow();
        cart.getFragmentManager().beginTransaction().attach(cart).commitNow();
        await(() -> "共1件".contentEquals(cart.Count.getText()));

        cart.Administration.performClick();  // 管理
        idle();
        cart.delete.performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        cart.CheckAllLinear.performClick();
        idle();
        // with an address that isn't the default, checkout asks for a default address
        ShopServer.store().addresses.add(new Store.Row("id", "82", "uid", "1001", "isDefault", "0"));
        cart.SettleAccounts.performClick();
        await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先设置默认收货地址") != null);
        cart.delete.performClick();
        await(() -> cart.YouLike.getVisibility() == View.VISIBLE);
        assertEquals(0, ShopServer.store().cart.size());
    }
}
