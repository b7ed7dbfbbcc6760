package com.valbenex.APP.View.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 41, 44, 45, 46: my orders by status tab, each row with its buttons; cancel, delete and receive change the server's order. */
@Config(qualifiers = "h3000dp")
public class My_orderActivityTest extends OrderTesting {

    private String unpaid, shipped, cancelled;

    /** One unpaid, one shipped and one cancelled order, newest last. */
    private void threeOrders() throws Exception {
        unpaid = placeOrder("17/11/21", 1);
        shipped = placeOrder("20/31", 2);
        ShopServer.markPaid(shipped);
        ShopServer.ship(orders(shipped).get(0).s("orderCode"), "顺丰速运");
        cancelled = placeOrder("19", 2);
        orders(cancelled).get(0).put("status", "4");
    }

    private My_orderActivity open(String index, int rows) throws Exception {
        My_orderActivity page = Robolectric.buildActivity(My_orderActivity.class, new Intent().putExtra("index", index)).setup().get();
        awaitFrames(() -> rows(page).size() == rows);
        return page;
    }

    private static List<View> rows(My_orderActivity page) {
        ListView list = page.findViewById(R.id.orderlistview);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.payment) != null)
                rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row's button texts that show, e.g. "取消订单|付款 29:59". */
    private static String buttons(View row) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.delect, R.id.delete, R.id.payment}) {
            TextView button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE)
                shown.append(shown.length() > 0 ? "|" : "").append(button.getText().toString().trim().replaceAll(" .*", ""));
        }
        return shown.toString();
    }

    /** Taps the row's button and confirms the question it asks. */
    private static void confirm(View row, int button, String question) {
        row.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.TextMsg)).getText().toString());
        dialog.findViewById(R.id.Confirm).performClick();
    }

    @Test
    public void allTabListsEveryOrderWithTheButtonsItsStatusAllows() throws Exception {
        threeOrders();
        My_orderActivity page = open("0", 3);
        assertEquals("删除", buttons(rows(page).get(0)));
        assertEquals("查看物流|确认收货", buttons(rows(page).get(1)));
        assertEquals("取消订单|付款", buttons(rows(page).get(2)));
        assertEquals("订单编号：" + orders(unpaid).get(0).s("orderCode"),
                ((TextView) rows(page).get(2).findViewById(R.id.order_number)).getText().toString());
    }

    @Test
    public void cancellingAnUnpaidOrderTakesItOffTheToPayTab() throws Exception {
        threeOrders();
        My_orderActivity page = open("1", 1);
        confirm(rows(page).get(0), R.id.delete, "确认要取消订单吗？");
        awaitFrames(() -> rows(page).isEmpty());
        assertEquals("4", orders(unpaid).get(0).s("status"));
    }

    @Test
    public void deletingACancelledOrderRemovesIt() throws Exception {
        threeOrders();
        My_orderActivity page = open("5", 1);
        confirm(rows(page).get(0), R.id.delect, "确认要删除订单吗？");
        awaitFrames(() -> rows(page).isEmpty());
        assertEquals("1", orders(cancelled).get(0).s("deleted"));
    }

    @Test
    public void confirmingReceiptOpensTheThanksPage() throws Exception {
        threeOrders();
        My_orderActivity page = open("3", 1);
        confirm(rows(page).get(0), R.id.payment, "您确认收货吗？");
        awaitFrames(() -> rows(page).isEmpty());
        assertEquals("3", orders(shipped).get(0).s("status"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmReceiveSucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders(shipped).get(0).s("orderCode"), next.getStringExtra("orderId"));
    }
}
