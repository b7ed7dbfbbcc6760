/*
 * Exercises the owner's own shop page, opened the way the My page opens it, with extra shopId 5,
 * after signing in as user 1001. It covers the goods grid, deleting a good, sharing the shop to
 * WeChat, the closed state when the business licence has expired, and picking a new shop sign. The
 * h2000dp qualifier gives a screen 2000dp tall, so more of the grid is laid out for withText to
 * search. Results are checked both on screen and in ShopServer's first shop row.
 */
package com.valbenex.APP.View.myshop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.AppTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static com.valbenex.APP.View.details.DetailpageActivityTest.settle;
import static com.valbenex.APP.View.details.DetailpageActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My shop as the My page opens it (extra shopId), its goods, share, licence gate and sign. */
@Config(qualifiers = "h2000dp")
public class MyshopActivityTest extends AppTesting {

    private static MyshopActivity myShop() {
        // Signing in before the activity is built means the page's first requests run as user
        // 1001.
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyshopActivity.class).putExtra("shopId", "5");
        return Robolectric.buildActivity(MyshopActivity.class, intent).setup().get();
    }

    @Test
    public void myShopShowsItsGoodsDeletesOneAndSharesTheShop() {
        MyshopActivity shop = myShop();
        settle(() -> withText(shop.shopProductGrid, "洞庭碧螺春") != null);
        assertEquals("茶香小铺主", shop.shopName.getText().toString());
        View row = withText(shop.shopProductGrid, "西湖龙井 明前特级");
        // withText returns the title view inside a cell. Climbing parents until reaching the
        // grid's direct child gives the whole cell, whose delete icon is then tapped.
        while (row.getParent() != shop.shopProductGrid)
            row = (View) row.getParent();
        row.findViewById(R.id.goodDelIvLeft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        settle(() -> withText(shop.shopProductGrid, "西湖龙井 明前特级") == null);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Deleting also removes good 17 from the shop's goods list in the store.
        assertFalse(ShopServer.store().shops.get(0).strings("goods").contains("17"));

        // Sharing needs WeChat reported as installed. The finally turns the static flag off again
        // for other tests, even if an assertion fails.
        WXAPIFactory.wxAppInstalled = true;
        try {
            shop.myshopShare.performClick();
            // The share menu is a popup window, not a dialog, so it is reached through the
            // application shadow's latest popup.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinFriendLL).performClick();
            // The share title wraps the shop name plus 店铺分享 in square brackets.
            assertEquals("[茶香小铺主店铺分享]", ((SendMessageToWX.Req) WXAPIFactory.lastReq).message.title);
        } finally {
            WXAPIFactory.wxAppInstalled = false;
        }
    }

    @Test
    public void anExpiredLicenceKeepsTheShopClosed() {
        // The licence end date is set before the page opens, so the page's first load already sees
        // it as expired.
        ShopServer.store().byId(ShopServer.store().users, "1001").put("businessLicenseEdate", "1600000000");
        MyshopActivity shop = myShop();
        settle(() -> shop.errorContainer.getVisibility() == View.VISIBLE);
        assertEquals("您的微商经营许可证已过期，请更新~", ((TextView) shop.errorContainer.findViewById(R.id.detailTextView)).getText().toString());
        // While the shop is closed, share is hidden and no goods are listed.
        assertEquals(View.GONE, shop.myshopShare.getVisibility());
        assertNull(withText(shop.shopProductGrid, "洞庭碧螺春"));
    }

    @Test
    public void aNewSignIsChosenAndShown() {
        MyshopActivity shop = myShop();
        settle(() -> withText(shop.shopProductGrid, "洞庭碧螺春") != null);
        // The sign image sits inside the grid, and the change button is found from that view's
        // root.
        ImageView sign = shop.shopProductGrid.findViewById(R.id.shopPic);
        sign.getRootView().findViewById(R.id.updateShopPic).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        ModifyShopPhotoActivity photos = Robolectric.buildActivity(ModifyShopPhotoActivity.class, next).setup().get();
        ListView list = photos.shopPicListview;
        // The three candidate signs are laid out as children. The second, at position 1, is picked
        // and confirmed.
        await(() -> list.getChildCount() == 3);
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        await(photos::isFinishing);
        assertEquals("店招更改成功", ShadowToast.getTextOfLatestToast());
        String url = "http://files.example/shop/sign2.jpg";
        assertEquals(url, ShopServer.store().shops.get(0).s("shopImg"));
        // settle ends once the sign view's Glide request targets the new url.
        settle(() -> url.equals(model(sign)));
    }

    /** What Glide was last asked to load into the view. */
    private static Object model(ImageView view) {
        try {
            // Reads the private "model" field of the view's tag by reflection, treating the tag as
            // the request Glide keeps on the view. A missing field becomes an AssertionError, and
            // a null tag throws a NullPointerException.
            Field model = view.getTag().getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(view.getTag());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
