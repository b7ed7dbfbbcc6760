package com.valbenex.APP.View.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 47: an order's packages and each package's trace steps, from the order's 查看物流. */
public class LogisticsTest extends OrderTesting {

    /** Taps 查看物流 on the details of a shipped order and gives the screen it opens. */
    private Intent track(String linkId) {
        String orderCode = orders(linkId).get(0).s("orderCode");
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("linkId", linkId)
                .putExtra("orderCode", orderCode).putExtra("status", "2")).setup().get();
        await(() -> page.btn1.getText().toString().equals("查看物流"));
        idle();
        page.btn1.performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void onePackageShowsItsStepsNewestFirst() throws Exception {
        String linkId = placeOrder("17/11/21", 1);
        ShopServer.markPaid(linkId);
        String number = ShopServer.ship(orders(linkId).get(0).s("orderCode"), "顺丰速运");
        Intent next = track(linkId);
        assertEquals(LogisticsInfoActivity.class.getName(), next.getComponent().getClassName());
        LogisticsInfoActivity info = Robolectric.buildActivity(LogisticsInfoActivity.class, next).setup().get();
        assertEquals("您的订单待收货", info.orderState.getText().toString());
        assertEquals(number, info.logisticsNum.getText().toString());
        assertEquals("西湖龙井 明前特级", info.productnameId.getText().toString());
        assertEquals("快件运输中", ((TextView) info.listView.getAdapter().getView(0, null, info.listView)
                .findViewById(R.id.logisticsDes)).getText().toString());
    }

    @Test
    public void twoPackagesAreChosenFrom() throws Exception {
        String linkId = placeOrder("19", 2);
        ShopServer.markPaid(linkId);
        ShopServer.ship(orders(linkId).get(0).s("orderCode"), "顺丰速运");
        String second = ShopServer.ship(orders(linkId).get(0).s("orderCode"), "中通快递");
        Intent next = track(linkId);
        assertEquals(LogisticsChooseActivity.class.getName(), next.getComponent().getClassName());
        LogisticsChooseActivity choose = Robolectric.buildActivity(LogisticsChooseActivity.class, next).setup().get();
        assertEquals(2, choose.listView.getAdapter().getCount());
        View row = choose.listView.getAdapter().getView(1, null, choose.listView);
        assertNotNull(withText(row, "中通快递"));
        row.findViewById(R.id.reviewBtn).performClick();
        await(() -> shadowOf(choose).peekNextStartedActivity() != null);
        LogisticsInfoActivity info = Robolectric.buildActivity(LogisticsInfoActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        assertEquals(second, info.logisticsNum.getText().toString());
    }
}
