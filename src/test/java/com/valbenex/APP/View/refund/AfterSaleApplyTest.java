/*
 * Opens after-sale forms from an order's detail screen, then checks each form's validation toasts
 * and the after-sale row the stub server stores. fromOrder opens OrderDetailsActivity with the
 * order's extras and taps a text. form goes one step further, through the type list. submit taps
 * the form's submit button and expects the form to finish and start BarterWaitActivity. stored
 * reads the last after-sale row, so each test's assertions apply to what its own submit added.
 */
package com.valbenex.APP.View.refund;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valbenex.APP.Model.bean.RefundTypeBean;
import com.valbenex.APP.View.order.OrderDetailsActivity;
import com.valbenex.ShopperTesting;
import com.valbenex.R;
import com.valbenex.stub.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sale applications on an order's line (refund only, exchange, return) and on a whole order. */
public class AfterSaleApplyTest extends ShopperTesting {

    /** The order's detail screen, loaded; tapping text there starts the next screen, which is returned set up. */
    static Activity fromOrder(JSONObject order, String text) throws Exception {
        // The three extras are copied from the order JSON, the same ones an order row passes.
        Activity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()
                .putExtra("orderCode", order.getString("orderCode")).putExtra("linkId", order.getString("linkId"))
                .putExtra("status", order.getString("status"))).setup().get();
        // The details load asynchronously, so the test waits until the text exists before tapping
        // it.
        await(() -> withText(root(detail), text) != null);
        withText(root(detail), text).performClick();
        return start(shadowOf(detail).getNextStartedActivity());
    }

    /** "申请售后" on the order's line, then the type picked on Aftersale_typeActivity: the form it opens. */
    static Activity form(JSONObject order, String typeName) throws Exception {
        // The type list must hold exactly three entries, and the one whose name matches is
        // clicked. If no name matches, nothing is clicked.
        Aftersale_typeActivity types = (Aftersale_typeActivity) fromOrder(order, "申请售后");
        ListView list = types.lv;
        await(() -> list.getCount() == 3);
        for (int i = 0; i < 3; i++)
            if (typeName.equals(((RefundTypeBean) list.getItemAtPosition(i)).getName()))
                list.performItemClick(null, i, i);
        return start(shadowOf(types).getNextStartedActivity());
    }

    static Store.Row stored() {
        // Reads the last row added, so it fails if no after-sale has been stored.
        return store().afterSales.get(store().afterSales.size() - 1);
    }

    /** Submits; the form closes on the server's yes and the waiting page opens. */
    static void submit(Activity form, int id) throws InterruptedException {
        // The form is expected to finish only after the server accepts the submission; the started
        // screen must then be BarterWaitActivity.
        tap(form, id);
        await(form::isFinishing);
        assertEquals(BarterWaitActivity.class.getName(), next(form).getComponent().getClassName());
    }

    /**
     * Shows the count starts at 1 and the line allows 2. Minus at 1 is refused, the first plus
     * gives 2, and the second plus is refused as over the limit. The stored row has afterNumber
     * "2", afterType "3" and shouldMoney "176.00".
     */
    @Test
    public void refundOnlyForTwoOfTheLine() throws Exception {
        Activity form = form(paidOrder(false), "仅退款");
        assertTrue(form instanceof ApplyrefundActivity);
        tap(form, R.id.refund_sub);
        assertEquals("请选择退款原因", toast());
        tap(form, R.id.remove);
        assertEquals("不能再减了", toast());
        pick(form, R.id.refund_reason);
        tap(form, R.id.add);
        tap(form, R.id.add);
        assertEquals("超出可申请的售后数量", toast());
        submit(form, R.id.refund_sub);
        assertEquals("3", stored().s("afterType"));
        assertEquals("2", stored().s("afterNumber"));
        assertEquals("176.00", stored().s("shouldMoney"));
    }

    /**
     * Submitting with a reason but no photo is refused. With a photo, afterType "4" is stored
     * along with an image URL.
     */
    @Test
    public void exchangeNeedsAPhoto() throws Exception {
        Activity form = form(paidOrder(true), "换货");
        assertTrue(form instanceof BarterActivity);
        // a cleared quantity box counts as none: plus gives one
        ((BarterActivity) form).edtext_number.setText("");
        tap(form, R.id.iv_add);
        assertEquals("1", ((BarterActivity) form).edtext_number.getText().toString());
        pick(form, R.id.barter_reason);
        tap(form, R.id.barter_sub);
        assertEquals("请添加图片", toast());
        addPhoto(form);
        submit(form, R.id.barter_sub);
        assertEquals("4", stored().s("afterType"));
        String url = stored().strings("afterImg").get(0);
        // The part of the URL after "/oss/" (five characters) must be a key in the store's
        // objects, which shows the photo was uploaded.
        assertTrue(store().objects.containsKey(url.substring(url.indexOf("/oss/") + 5)));
    }

    /**
     * Minus is refused even after the box is cleared, and submit is refused without a reason. With
     * a reason and a photo, afterType "6" is stored along with the chosen reason.
     */
    @Test
    public void returnAndRefund() throws Exception {
        Activity form = form(paidOrder(true), "退货退款");
        assertTrue(form instanceof RefundbarterActivity);
        // a cleared quantity box keeps the last count
        ((RefundbarterActivity) form).edtext_number.setText("");
        tap(form, R.id.remove);
        assertEquals("不能再减了", toast());
        tap(form, R.id.refund_sub);
        assertEquals("请选择退款原因", toast());
        pick(form, R.id.refund_reason);
        addPhoto(form);
        submit(form, R.id.refund_sub);
        assertEquals("6", stored().s("afterType"));
        assertEquals("质量问题", stored().s("orderAfterReason"));
    }

    /**
     * 申请退款 on the detail screen opens Applyrefund1Activity for the whole order. A reason is
     * required, and the stored row's level is "order". Only the form closing is checked, not the
     * page it opens.
     */
    @Test
    public void refundOfTheWholeUnshippedOrder() throws Exception {
        Activity form = fromOrder(paidOrder(false), "申请退款");
        assertTrue(form instanceof Applyrefund1Activity);
        tap(form, R.id.commitBtn);
        assertEquals("请选择退款原因", toast());
        pick(form, R.id.refund_reason);
        tap(form, R.id.commitBtn);
        await(form::isFinishing);
        assertEquals("order", stored().s("level"));
        assertEquals("不想要了", stored().s("orderAfterReason"));
    }
}
