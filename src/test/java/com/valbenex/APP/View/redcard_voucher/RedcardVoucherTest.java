/*
 * Seeds three claimed coupons with uid 1001 directly into the store, then walks from the usable
 * list to the history screen. There it ticks one used coupon, deletes it and switches to the
 * expired tab. claimed returns the row it added so the test can check its deleted flag later.
 */
package com.valbenex.APP.View.redcard_voucher;

import android.content.Intent;
import android.widget.Button;

import com.valbenex.MoneyTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My usable coupons, and the used / expired history where ticked coupons are deleted. */
public class RedcardVoucherTest extends MoneyTesting {

    /**
     * getTime is fixed and useTime and deleted start at "0"; which coupon is usable, used or
     * expired is decided by volumeId and isUse.
     */
    private static Store.Row claimed(String id, String couponId, String isUse) {
        Store.Row row = new Store.Row("id", id, "uid", "1001", "volumeId", couponId, "isUse", isUse,
                "getTime", "1700000000", "useTime", "0", "deleted", "0");
        ShopServer.store().userCoupons.add(row);
        return row;
    }

    @Test
    public void usableCouponsThenHistoryDeletesTheTickedOne() throws Exception {
        logIn("13900000001");
        claimed("91", "3", "0");
        Store.Row used = claimed("92", "4", "1");
        claimed("93", "5", "0");  // expired

        Redcard_voucherActivity mine = Robolectric.buildActivity(Redcard_voucherActivity.class).setup().get();
        // Only coupon 91 is listed: 92 is used and 93 has expired.
        awaitRows(mine.list_redcard, 1);
        Button state = mine.list_redcard.getAdapter().getView(0, null, mine.list_redcard).findViewById(R.id.btntroup);
        assertEquals("可使用", state.getText().toString());  // coupon 91
        mine.Invalid_history.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();

        Invalid_historyActivity history = Robolectric.buildActivity(Invalid_historyActivity.class, next).setup().get();
        awaitRows(history.list_redcard, 1);
        history.list_redcard.performItemClick(null, 0, 0);  // not managing yet: ticks nothing
        assertEquals("false", ((Map<?, ?>) history.list_redcard.getItemAtPosition(0)).get("check"));
        history.Invalid_history.performClick();  // 管理
        idle();
        // After 管理 is tapped, the same item click sets the row's check value to the string "true".
        history.list_redcard.performItemClick(null, 0, 0);
        assertEquals("true", ((Map<?, ?>) history.list_redcard.getItemAtPosition(0)).get("check"));
        history.delete.performClick();
        confirm();
        awaitRows(history.list_redcard, 0);
        // Deleting flags the stored used coupon with deleted "1" rather than removing it.
        assertEquals("1", used.s("deleted"));

        // The Failure tab lists the expired coupon, which is identified by its id 93.
        history.Failure.performClick();
        awaitRows(history.list_redcard, 1);
        assertEquals("93", ((Map<?, ?>) history.list_redcard.getItemAtPosition(0)).get("id"));
    }
}
