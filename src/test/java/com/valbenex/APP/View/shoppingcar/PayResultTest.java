package com.valbenex.APP.View.shoppingcar;

import android.content.Intent;
import android.widget.TextView;

import com.valbenex.APP.View.order.My_orderActivity;
import com.valbenex.OrderTesting;
import com.valbenex.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 39: the pages after paying show the amount or the way back to the unpaid orders, with guess-you-like goods. */
public class PayResultTest extends OrderTesting {

    @Test
    public void successShowsTheAmountAndGuessedGoods() throws Exception {
        PaySucessActivity paid = Robolectric.buildActivity(PaySucessActivity.class,
                new Intent().putExtra("type", 1).putExtra("totalPay", "128.50")).setup().get();
        awaitFrames(() -> withText(paid.searchGrid, "￥168.00") != null);
        assertEquals("实付 ¥128.50", ((TextView) paid.findViewById(R.id.totalPayId)).getText().toString());
        assertNotNull(withText(paid.searchGrid, "西湖龙井 明前特级"));
    }

    @Test
    public void failureLeadsToTheUnpaidOrders() throws Exception {
        PayFailActivity failed = Robolectric.buildActivity(PayFailActivity.class, new Intent().putExtra("type", 1)).setup().get();
        awaitFrames(() -> withText(failed.searchGrid, "洞庭碧螺春") != null);
        failed.findViewById(R.id.forwardOrder).performClick();
        Intent next = shadowOf(failed).getNextStartedActivity();
        assertEquals(My_orderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("index"));
    }
}
