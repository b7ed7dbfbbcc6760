package com.valbenex.APP.View.order;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 43 and 48 (and job 38 from the details): an order's details with its after-sales, and the invoice of a received order. */
public class OrderDetailsActivityTest extends OrderTesting {

    /** The details as an order row opens them. */
    private OrderDetailsActivity details(String linkId) {
        Row order = orders(linkId).get(0);
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("linkId", linkId)
                .putExtra("orderCode", order.s("orderCode")).putExtra("status", order.s("status"))).setup().get();
        await(() -> page.orderList.getAdapter() != null);
        return page;
    }

    @Test
    public void anUnpaidOrderShowsItsLinesAndCountdownAndCanBePaid() throws Exception {
        WXAPIFactory.lastReq = null;
        OrderDetailsActivity missing = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("linkId", "L1")).setup().get();
        assertEquals("传入参数不可以为空", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        String linkId = placeOrder("17/12/22", 2);
        OrderDetailsActivity page = details(linkId);
        assertEquals("等待付款", page.orderStatus.getText().toString());
        assertEquals("张小茶", page.customerName.getText().toString());
        assertNotNull(withText(page.orderList, "西湖龙井 明前特级"));
        assertNotNull(withText(page.orderList, "500g/礼盒"));
        await(() -> page.btn3.getText().toString().startsWith("付款 00:29:"));

        idle();
        page.btn3.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        await(() -> WXAPIFactory.lastReq instanceof PayReq);
        assertEquals(orders(linkId).get(0).s("prepayId"), ((PayReq) WXAPIFactory.lastReq).prepayId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReceivedOrdersInvoiceIsShownAndItsImageSaved() throws Exception {
        me.put("invoiceDraft", new Row("type", "1", "phone", "13900000001", "email", "", "company", "", "taxpayerNo", ""));
        String linkId = placeOrder("19", 2);
        String orderCode = orders(linkId).get(0).s("orderCode");
        ShopServer.markPaid(linkId);
        ShopServer.ship(orderCode, "顺丰速运");
        call("Orderin/confirmgetorder", "orderCode", orderCode);
        store().afterSales.add(new Row("afterCode", "A0001", "orderCode", orderCode, "afterType", "3", "afterNumber", "1",
                "goodName", "祁门红茶 一级", "attributeName", "", "goodImg", "", "isALl", "0", "checkStatus", "0"));
        OrderDetailsActivity page = details(linkId);
        assertEquals("交易成功", page.orderStatus.getText().toString());
        assertNotNull(withText(page.discoverList, "退款/售后编号:A0001"));
        idle();
        page.btn0.performClick();
        ReviewBillActivity bill = Robolectric.buildActivity(ReviewBillActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        await(() -> bill.billStatus.getText().toString().equals("已开票"));
        assertEquals(orderCode, bill.billOrder.getText().toString());
        assertEquals("个人", bill.billType.getText().toString());

        idle();
        bill.findViewById(R.id.billImage).performClick();
        BillImageActivity image = Robolectric.buildActivity(BillImageActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        await(() -> image.billImage.getDrawable() != null);
        image.billImage.performLongClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认要保存该发票吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.Confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvoiceNotYetIssuedIsRefused() throws Exception {
        me.put("invoiceDraft", new Row("type", "1", "phone", "13900000001", "email", "", "company", "", "taxpayerNo", ""));
        String linkId = placeOrder("19", 2);
        Robolectric.buildActivity(BillImageActivity.class, new Intent().putExtra("orderLinkId", linkId)).setup();
        await(() -> "发票尚未开具，请在确认收货后查看".equals(ShadowToast.getTextOfLatestToast()));
    }
}
