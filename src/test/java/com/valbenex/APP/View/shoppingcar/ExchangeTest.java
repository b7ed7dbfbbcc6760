package com.valbenex.APP.View.shoppingcar;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.OrderTesting;
import com.valbenex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 40: redeeming points goes from the product page (gtype 1) to the confirm screen, whose 立即支付 only asks. */
public class ExchangeTest extends OrderTesting {

    @Test
    public void anExchangeProductReachesTheConfirmScreenWhichOnlyAsks() {
        DetailpageActivity page = Robolectric.buildActivity(DetailpageActivity.class, new Intent()
                .putExtra("id", "22").putExtra("bindId", "0").putExtra("type", 0).putExtra("gtype", 1)).setup().get();
        TextView buy = page.findViewById(R.id.buy);
        await(() -> buy.getText().toString().equals("立即兑换"));
        idle();
        buy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attributes_true).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("gtype", 0));

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        await(() -> confirm.adapter != null);
        assertEquals("立即支付", confirm.CommitOrder.getText().toString());
        idle();
        confirm.CommitOrder.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "您将消费8800积分兑换商品,确定要兑换吗？"));
        ask.findViewById(R.id.Confirm).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(store().orders.isEmpty());
    }
}
