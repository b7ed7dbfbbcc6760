package com.valbenex.APP.View.redcard_voucher;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.valbenex.AppTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.valbenex.APP.View.UserCenterActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 89: my usable coupons, and the used / expired history where ticked coupons are deleted. */
public class RedcardVoucherTest extends AppTesting {

    private static Store.Row claimed(String id, String couponId, String isUse) {
        Store.Row row = new Store.Row("id", id, "uid", "1001", "volumeId", couponId, "isUse", isUse,
                "getTime", "1700000000", "useTime", "0", "deleted", "0");
        ShopServer.store().userCoupons.add(row);
        return row;
    }

    /** Coupon rows, without the load-more footer. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Runs the main looper a task at a time, the clock moving on with each, until none is due and done
     * holds: the lists load through pull-to-refresh, whose scroll animation reposts itself until its
     * time is up (a plain idle, whose clock stands still, would spin on it).
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!(main.isIdle() && done.getAsBoolean())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle())
                Thread.sleep(5);
            else
                main.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    @Test
    public void usableCouponsThenHistoryDeletesTheTickedOne() throws Exception {
        logIn();
        claimed("91", "3", "0");
        Store.Row used = claimed("92", "4", "1");
        claimed("93", "5", "0");  // expired

        Redcard_voucherActivity mine = Robolectric.buildActivity(Redcard_voucherActivity.class).setup().get();
        settle(() -> rows(mine.list_redcard) == 1);
        Button state = mine.list_redcard.getAdapter().getView(0, null, mine.list_redcard).findViewById(R.id.btntroup);
        assertEquals("可使用", state.getText().toString());  // coupon 91
        mine.Invalid_history.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();

        Invalid_historyActivity history = Robolectric.buildActivity(Invalid_historyActivity.class, next).setup().get();
        settle(() -> rows(history.list_redcard) == 1);
        history.list_redcard.performItemClick(null, 0, 0);  // not managing yet: ticks nothing
        assertEquals("false", ((Map<?, ?>) history.list_redcard.getItemAtPosition(0)).get("check"));
        history.Invalid_history.performClick();  // 管理
        settle(() -> true);
        history.list_redcard.performItemClick(null, 0, 0);
        assertEquals("true", ((Map<?, ?>) history.list_redcard.getItemAtPosition(0)).get("check"));
        history.delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        settle(() -> rows(history.list_redcard) == 0);
        assertEquals("1", used.s("deleted"));

        history.Failure.performClick();
        settle(() -> rows(history.list_redcard) == 1);
        assertEquals("93", ((Map<?, ?>) history.list_redcard.getItemAtPosition(0)).get("id"));
    }
}
