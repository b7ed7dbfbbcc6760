/*
 * Drives the points, add-superior, confirm-superior and my-code screens under Robolectric after
 * logging in with the phone number 13900000001, and checks both what the screens show and what the
 * server store records. The add-superior test chains the screens by taking each started activity
 * from the one before it. It then checks that closing the last screen finishes the earlier two.
 * Expected values such as 12000 points, page sizes 3, 2 and 1, and the invitation codes come from
 * the seeded server data.
 */
package com.valbenex.APP.View.Integral;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.valbenex.MoneyTesting;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My points, adding a superior by invitation code, my own code. */
public class IntegralTest extends MoneyTesting {

    /**
     * Casts the item at index i of points.vp's adapter, a MyIntegralActivity.ContainerAdapter, to
     * IntegralFragment and returns its myIntegralList. Any other adapter or fragment type fails
     * with a ClassCastException, so call it only once the adapter reports its three items.
     */
    private static ListView page(MyIntegralActivity points, int i) {
        return ((IntegralFragment) ((MyIntegralActivity.ContainerAdapter) points.vp.getAdapter()).getItem(i)).myIntegralList;
    }

    @Test
    public void pointsAreSplitIntoAllIncomeAndSpent() {
        logIn("13900000001");
        ActivityController<MyIntegralActivity> screen = Robolectric.buildActivity(MyIntegralActivity.class).setup();
        MyIntegralActivity points = screen.get();
        // The pages fill in after setup, so the counts below are read only once the adapter
        // reports 3 items.
        await(() -> points.vp.getAdapter().getCount() == 3);
        assertEquals("12000", points.tv_point.getText().toString());
        // Page 0 holds all 3 entries and page 1 holds 2; with the 1 entry on page 2 that makes 2 +
        // 1 = 3.
        assertEquals(3, page(points, 0).getAdapter().getCount());
        assertEquals(2, page(points, 1).getAdapter().getCount());
        // Clicking deleIntegral must switch to index 2, whose one row shows -800.
        points.deleIntegral.performClick();
        assertEquals(2, points.vp.getCurrentItem());
        ListView spent = page(points, 2);
        assertEquals(1, spent.getAdapter().getCount());
        assertNotNull(withText(spent.getAdapter().getView(0, null, spent), "-800"));
        // turning the device rebuilds the screen with its pages
        screen.recreate();
        // After recreate, screen.get() returns the rebuilt activity, so it is read inside the
        // condition rather than through points.
        await(() -> screen.get().tv_point.getText().toString().equals("12000"));
    }

    @Test
    public void anInvitationCodeFindsTheSuperiorAndChangesIt() {
        logIn("13900000001");
        AddSuperiorActivity add = Robolectric.buildActivity(AddSuperiorActivity.class).setup().get();
        // A code that matches no one keeps this screen: the latest toast text is empty and no
        // activity is started.
        add.et.setText("oABC");
        add.bt.performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        add.et.setText("oPARTNER0002");
        add.bt.performClick();
        ConfirmSuperiorActivity confirm = next(add, ConfirmSuperiorActivity.class);
        await(() -> confirm.tv_level.length() > 0);
        assertEquals("用户昵称:合伙人老王 等级: 合伙人", confirm.tv_name.getText() + " " + confirm.tv_level.getText());
        confirm.bt.performClick();
        AddSucessActivity done = next(confirm, AddSucessActivity.class);
        // The change is checked in the server's store for user 1001 under topId, not on any
        // screen.
        assertEquals("1002", ShopServer.store().byId(ShopServer.store().users, "1001").s("topId"));
        done.iv_back.performClick();
        // Clicking iv_back on the success screen must leave both earlier screens finishing.
        assertEquals(true, add.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void anUnknownCodeChangesNothing() {
        logIn("13900000001");
        // Starts the confirm screen directly with an unknown code as the id extra, skipping the
        // add screen.
        ConfirmSuperiorActivity confirm = Robolectric.buildActivity(ConfirmSuperiorActivity.class,
                new Intent().putExtra("id", "oUNKNOWN0001")).setup().get();
        awaitReplies();
        assertEquals("", confirm.tv_name.getText().toString());
        confirm.bt.performClick();
        awaitReplies();
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // topId stays 0 and the screen stays open, so a failed lookup neither changes the superior
        // nor moves on.
        assertEquals("0", ShopServer.store().byId(ShopServer.store().users, "1001").s("topId"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void myInvitationCodeIsShownAndCopied() {
        logIn("13900000001");
        SuperiorActivity mine = Robolectric.buildActivity(SuperiorActivity.class).setup().get();
        // The shown code must also be what lands in the clipboard, read from the first item of the
        // primary clip.
        assertEquals("oSHOP000001", mine.tv_num.getText().toString());
        mine.bt.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("oSHOP000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
