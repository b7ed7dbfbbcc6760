/*
 * Exercises the order details screen and the screens it leads to, using orders seeded through
 * placeOrder and moved forward with ShopServer calls. details and track both open
 * OrderDetailsActivity with the linkId, orderCode and status extras an order row passes. track
 * then taps the logistics button, checks the class of the activity that starts, and builds it. The
 * tests cover a start with missing extras, an unpaid order's lines and countdown, the invoice path
 * from an early refusal to a saved bill image, and the difference between one and two shipped
 * packages.
 */
package com.valbenex.APP.View.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's details with its after-sales, its packages and trace steps, and the
 * invoice of a received order (none before).
 */
public class OrderDetailsActivityTest extends OrderTesting {

    /** The details as an order row opens them. */
    private OrderDetailsActivity details(String linkId) {
        // The status extra comes from the stored row, so the screen opens in whatever state the
        // order has reached.
        Row order = orders(linkId).get(0);
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("linkId", linkId)
                .putExtra("orderCode", order.s("orderCode")).putExtra("status", order.s("status"))).setup().get();
        // A non-null adapter on orderList is taken as the sign that the order's lines have loaded.
        await(() -> page.orderList.getAdapter() != null);
        return page;
    }

    /**
     * Started with only a linkId, the screen toasts that its parameters are empty and finishes at
     * once. A complete unpaid order shows the waiting status, the buyer's name, its product line
     * and a pay countdown.
     */
    @Test
    public void anUnpaidOrderShowsItsLinesAndCountdown() throws Exception {
        OrderDetailsActivity missing = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("linkId", "L1")).setup().get();
        assertEquals("传入参数不可以为空", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        String linkId = placeOrder("17/12/22", 2);
        OrderDetailsActivity page = details(linkId);
        assertEquals("等待付款", page.orderStatus.getText().toString());
        assertEquals("张小茶", page.customerName.getText().toString());
        assertNotNull(withText(page.orderList, "西湖龙井 明前特级"));
        assertNotNull(withText(page.orderList, "500g/礼盒"));
        // The prefix "付款 00:29:" matches any value from 00:29:00 to 00:29:59, so the wait accepts
        // whichever second the countdown first shows.
        await(() -> page.btn3.getText().toString().startsWith("付款 00:29:"));
    }

    @Test
    public void theInvoiceOfAReceivedOrderIsShownAndItsImageSaved() throws Exception {
        // An invoice draft of type "1" is attached to the current user before the order is placed;
        // the bill screen later shows it as 个人.
        me.put("invoiceDraft", new Row("type", "1", "phone", "13900000001", "email", "", "company", "", "taxpayerNo", ""));
        String linkId = placeOrder("19", 2);
        String orderCode = orders(linkId).get(0).s("orderCode");
        // This activity is built only for the toast it raises before receipt and is not kept.
        Robolectric.buildActivity(BillImageActivity.class, new Intent().putExtra("orderLinkId", linkId)).setup();
        await(() -> "发票尚未开具，请在确认收货后查看".equals(ShadowToast.getTextOfLatestToast()));
        ShopServer.markPaid(linkId);
        ShopServer.ship(orderCode, "顺丰速运");
        // Receipt is confirmed through the server call itself, not through a screen, so the
        // details open in the received state.
        call("Orderin/confirmgetorder", "orderCode", orderCode);
        // The after-sale row goes straight into the store; the details must then list it under its
        // code A0001.
        store().afterSales.add(new Row("afterCode", "A0001", "orderCode", orderCode, "afterType", "3", "afterNumber", "1",
                "goodName", "祁门红茶 一级", "attributeName", "", "goodImg", "", "isALl", "0", "checkStatus", "0"));
        OrderDetailsActivity page = details(linkId);
        assertEquals("交易成功", page.orderStatus.getText().toString());
        assertNotNull(withText(page.discoverList, "退款/售后编号:A0001"));
        idle();
        page.btn0.performClick();
        // The bill screen is built from the intent that tapping btn0 started.
        ReviewBillActivity bill = Robolectric.buildActivity(ReviewBillActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> bill.billStatus.getText().toString().equals("已开票"));
        assertEquals(orderCode, bill.billOrder.getText().toString());
        assertEquals("个人", bill.billType.getText().toString());

        idle();
        bill.findViewById(R.id.billImage).performClick();
        BillImageActivity image = Robolectric.buildActivity(BillImageActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        await(() -> image.billImage.getDrawable() != null);
        // A long press asks whether to save the invoice; confirming it is expected to toast 保存成功.
        image.billImage.performLongClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认要保存该发票吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps 查看物流 on the details of the shipped order and opens the screen it starts, which must be of that class. */
    private <T extends Activity> T track(String linkId, Class<T> next) {
        // Status "2" is passed in place of the stored status. The wait holds until btn1 reads 查看物流
        // before tapping it.
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("linkId", linkId)
                .putExtra("orderCode", orders(linkId).get(0).s("orderCode")).putExtra("status", "2")).setup().get();
        await(() -> page.btn1.getText().toString().equals("查看物流"));
        idle();
        page.btn1.performClick();
        // peek leaves the intent in place for the class check and for the build that follows.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(next.getName(), shadowOf(page).peekNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(next, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /**
     * With one package, 查看物流 opens LogisticsInfoActivity directly. After a second ship it opens
     * LogisticsChooseActivity, which lists both packages, and the second row's review button opens
     * the info screen for the second tracking number.
     */
    @Test
    public void onePackagesStepsShowAndTwoPackagesAreChosenFrom() throws Exception {
        String linkId = placeOrder("17/11/21", 1);
        String orderCode = orders(linkId).get(0).s("orderCode");
        ShopServer.markPaid(linkId);
        String first = ShopServer.ship(orderCode, "顺丰速运");
        LogisticsInfoActivity info = track(linkId, LogisticsInfoActivity.class);
        assertEquals("您的订单待收货", info.orderState.getText().toString());
        assertEquals(first, info.logisticsNum.getText().toString());
        assertEquals("西湖龙井 明前特级", info.productnameId.getText().toString());
        // The first trace step is read by asking the adapter for its view, without relying on the
        // list's own layout.
        assertEquals("快件运输中", ((TextView) info.listView.getAdapter().getView(0, null, info.listView)
                .findViewById(R.id.logisticsDes)).getText().toString());

        String second = ShopServer.ship(orderCode, "中通快递");
        LogisticsChooseActivity choose = track(linkId, LogisticsChooseActivity.class);
        assertEquals(2, choose.listView.getAdapter().getCount());
        View row = choose.listView.getAdapter().getView(1, null, choose.listView);
        assertNotNull(withText(row, "中通快递"));
        row.findViewById(R.id.reviewBtn).performClick();
        await(() -> shadowOf(choose).peekNextStartedActivity() != null);
        info = Robolectric.buildActivity(LogisticsInfoActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        assertEquals(second, info.logisticsNum.getText().toString());
    }
}
