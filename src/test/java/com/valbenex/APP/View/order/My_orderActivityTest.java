/*
 * Drives the my-orders screen under Robolectric against the stub shop server. Each test seeds
 * orders through placeOrder and ShopServer, opens My_orderActivity with a tab index extra, and
 * waits on frames until the list holds the expected number of order rows. It then reads or taps
 * row buttons and checks the stored order row. The helpers build on one another: rows keeps the
 * list children that carry a payment button, buttons joins one row's visible labels, and confirm
 * taps a button and accepts the question it raises. The search test drives OrderSearchActivity
 * instead and hands PayTask a prepared result before paying.
 */
package com.valbenex.APP.View.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders by status tab, each row with its buttons; cancel, delete and
 * receive change the server's order; the order search.
 */
@Config(qualifiers = "h3000dp")
public class My_orderActivityTest extends OrderTesting {

    /**
     * Builds the screen with the tab index extra and blocks until exactly `rows` order rows are
     * laid out, so callers can index rows without racing the asynchronous load.
     */
    private My_orderActivity open(String index, int rows) throws Exception {
        My_orderActivity page = Robolectric.buildActivity(My_orderActivity.class, new Intent().putExtra("index", index)).setup().get();
        awaitFrames(() -> rows(page).size() == rows);
        return page;
    }

    /**
     * A child counts as an order row only if it contains a payment button; other children are left
     * out. A missing list gives an empty result, because the loop condition tests the list for
     * null on every pass.
     */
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
        // The fixed order delect, delete, payment makes the joined string read in the order the
        // expected values use. Each label is cut at its first space, so a countdown does not
        // change the result: "付款 29:59" becomes "付款".
        for (int id : new int[]{R.id.delect, R.id.delete, R.id.payment}) {
            TextView button = row.findViewById(id);
            // Hidden or gone buttons add nothing, and the "|" goes only before the second and
            // later labels.
            if (button.getVisibility() == View.VISIBLE)
                shown.append(shown.length() > 0 ? "|" : "").append(button.getText().toString().trim().replaceAll(" .*", ""));
        }
        return shown.toString();
    }

    /** Taps the row's button and confirms the question it asks. */
    private static void confirm(View row, int button, String question) {
        row.findViewById(button).performClick();
        // The latest dialog is whichever was shown last, so the message check fails the test if
        // the tap raised a different question than expected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.TextMsg)).getText().toString());
        dialog.findViewById(R.id.Confirm).performClick();
    }

    /**
     * Seeds an unpaid order, a paid and shipped one, and a third whose stored status is forced to
     * "4". The asserted rows show the all tab (index 0) lists them in reverse order of placing:
     * row 0 is the forced one, which offers only 删除, and row 2 is the unpaid one.
     */
    @Test
    public void allTabListsEveryOrderWithTheButtonsItsStatusAllows() throws Exception {
        String unpaid = placeOrder("17/11/21", 1);
        String shipped = placeOrder("20/31", 2);
        ShopServer.markPaid(shipped);
        // placeOrder returns a link id. markPaid takes that id, while ship takes the order code
        // read from the stored row.
        ShopServer.ship(orders(shipped).get(0).s("orderCode"), "顺丰速运");
        orders(placeOrder("19", 2)).get(0).put("status", "4");
        My_orderActivity page = open("0", 3);
        assertEquals("删除", buttons(rows(page).get(0)));
        assertEquals("查看物流|确认收货", buttons(rows(page).get(1)));
        assertEquals("取消订单|付款", buttons(rows(page).get(2)));
        assertEquals("订单编号：" + orders(unpaid).get(0).s("orderCode"),
                ((TextView) rows(page).get(2).findViewById(R.id.order_number)).getText().toString());
        // turning the device rebuilds the screen with its tabs
        ActivityController<My_orderActivity> turned = Robolectric.buildActivity(My_orderActivity.class, new Intent().putExtra("index", "0")).setup();
        awaitFrames(() -> rows(turned.get()).size() == 3);
        // recreate tears the activity down and rebuilds it as a configuration change would. The
        // next wait uses turned.get(), which is the rebuilt instance, and checks that it reloads
        // all three rows.
        turned.recreate();
        awaitFrames(() -> rows(turned.get()).size() == 3);
    }

    /**
     * Cancelling leaves the order listed with only 删除 and sets its stored status to "4". Deleting
     * then drops the row, but the stored order is kept and only flagged with deleted "1".
     */
    @Test
    public void aCancelledOrderCanThenBeDeleted() throws Exception {
        String linkId = placeOrder("17/11/21", 1);
        My_orderActivity page = open("0", 1);
        // As the asserted dialog texts show, R.id.delete asks the cancel question and R.id.delect
        // asks the delete question.
        confirm(rows(page).get(0), R.id.delete, "确认要取消订单吗？");
        // The list is checked for being non-empty before row 0 is read, so a reload in progress
        // cannot cause an index error.
        awaitFrames(() -> !rows(page).isEmpty() && buttons(rows(page).get(0)).equals("删除"));
        assertEquals("4", orders(linkId).get(0).s("status"));
        confirm(rows(page).get(0), R.id.delect, "确认要删除订单吗？");
        awaitFrames(() -> rows(page).isEmpty());
        assertEquals("1", orders(linkId).get(0).s("deleted"));
    }

    /**
     * Tab index 3 lists the shipped order. Confirming receipt removes it from that tab, stores
     * status "3" and starts ConfirmReceiveSucessActivity with the order code in the orderId extra.
     */
    @Test
    public void confirmingReceiptOpensTheThanksPage() throws Exception {
        String shipped = placeOrder("20/31", 2);
        ShopServer.markPaid(shipped);
        ShopServer.ship(orders(shipped).get(0).s("orderCode"), "顺丰速运");
        My_orderActivity page = open("3", 1);
        confirm(rows(page).get(0), R.id.payment, "您确认收货吗？");
        awaitFrames(() -> rows(page).isEmpty());
        assertEquals("3", orders(shipped).get(0).s("status"));
        // getNextStartedActivity consumes the started intent, so it can be read only once.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmReceiveSucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders(shipped).get(0).s("orderCode"), next.getStringExtra("orderId"));
    }

    /**
     * With an empty box the search button only toasts. After part of one product name is typed,
     * only that order is found, and paying it carries the paid amount on to the success page.
     */
    @Test
    public void aTypedNameFindsItsOrderWhichCanBePaid() throws Exception {
        placeOrder("17/11/21", 1);
        String tea = placeOrder("19", 2);
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        search.findViewById(R.id.searchProductIv).performClick();
        assertEquals("请输入产品名称再进行搜索", ShadowToast.getTextOfLatestToast());

        search.editSearch.setText("祁门");
        idle();
        search.findViewById(R.id.searchProductIv).performClick();
        ListView list = search.orderlistview;
        String found = "订单编号：" + orders(tea).get(0).s("orderCode");
        // until the row shows the order found (its number sits in the row's own list of orders)
        awaitFrames(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.order_number) != null
                && found.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.order_number)).getText()));
        // The list's adapter is wrapped to hold headers, so the count comes from the wrapped
        // adapter and counts orders only. One means the other order's product did not match.
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        View row = list.getChildAt(0);

        // PayTask.nextResult is set before the tap so that the pay call returns this map. Status
        // 9000 and total_amount 176.00 are read back as the totalPay extra; out_trade_no is the
        // order's link id.
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tea + "\",\"total_amount\":\"176.00\"}}");
        PayTask.nextResult = paid;
        row.findViewById(R.id.payment).performClick();
        View alipay = ShadowDialog.getLatestDialog().findViewById(R.id.alipay);
        // The alipay choice in the payment dialog is not visible at first, so the test waits for
        // it before tapping.
        await(() -> alipay.getVisibility() == View.VISIBLE);
        alipay.performClick();
        // peek leaves the intent in place, so the getNextStartedActivity call that follows still
        // returns it.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PaySucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("176.00", next.getStringExtra("totalPay"));
    }
}
