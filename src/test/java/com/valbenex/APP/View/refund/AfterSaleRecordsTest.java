/*
 * Builds after-sale states through direct server calls and then drives the records screens over
 * them. approvedExchange opens an exchange on a line of a paid order and approves it, giving back
 * its code. records waits for the first fragment's list to fill. The tests cover the
 * return-logistics form and its validation order, the product and order record tabs with their
 * detail screens, and the draft logistics form's photo grid and package fields.
 */
package com.valbenex.APP.View.refund;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valbenex.APP.View.address.AddressActivity;
import com.valbenex.ShopperTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Sending an exchange's goods back, the after-sale records and one record, the draft logistics form. */
public class AfterSaleRecordsTest extends ShopperTesting {

    /** An exchange of a shipped order's item, approved once by the shop: its after-sale code. */
    static String approvedExchange() throws Exception {
        // The exchange is filed with afterType "4" for one item on the order's first line. The
        // shop's approval goes through ShopServer.reviewAfterSale.
        JSONObject line = paidOrder(true).getJSONArray("detail").getJSONObject(0);
        String code = call("aftersale/paybackafter", "detailId", line.getString("detailId"), "afterType", "4",
                "afterNumber", "1", "afterImgJson", "http://files.example/a.jpg", "afterFrontReasonId", "5")
                .getJSONObject("data").getString("afterCode");
        ShopServer.reviewAfterSale(code, true, "");
        return code;
    }

    /** The records screen with its product tab (the first list) loaded. */
    static ListView records(Activity screen) throws InterruptedException {
        // Fragment 0 of the records screen is the product tab. settle holds until its list has
        // laid out at least one row.
        ListView list = ((ProductRefundFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)).listView;
        settle(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void returnLogisticsOfAnApprovedExchange() throws Exception {
        String code = approvedExchange();
        Activity screen = Robolectric.buildActivity(RefundaftersaleActivity.class).setup().get();
        records(screen).getChildAt(0).findViewById(R.id.refund_complement).performClick();
        Activity form = start(shadowOf(screen).getNextStartedActivity());
        // The form's name field fills only once the form has loaded its data, so the test waits
        // for that before tapping submit.
        settle(() -> ((TextView) form.findViewById(R.id.takeName)).length() > 0);
        // Checks run in a fixed order: account first, then carrier, then the photo of the shipping
        // slip. Each tap is refused with the next missing item until all are present.
        tap(form, R.id.submit);
        assertEquals("请输入支付宝账户", toast());
        ((EditText) form.findViewById(R.id.edit)).setText("a@b.com");
        tap(form, R.id.submit);
        assertEquals("请选择物流", toast());
        pick(form, R.id.trade);
        // add_number adds a tracking-number field, which is then filled in.
        tap(form, R.id.add_number);
        ((EditText) form.findViewById(R.id.edtext)).setText("SF123");
        tap(form, R.id.submit);
        assertEquals("请上传物流发货单照片", toast());
        addPhoto(form);
        tap(form, R.id.submit);
        settle(form::isFinishing);
        Activity waiting = start(next(form));
        assertNotNull(withText(root(waiting), "申请退货退款"));
        // The tracking data is stored on the after-sale row as a nested "add" row: a list of
        // express numbers plus the carrier name.
        Store.Row back = store().find(store().afterSales, "afterCode", code).row("add");
        assertEquals(Collections.singletonList("SF123"), back.strings("expressNumber"));
        assertEquals("顺丰速运", back.s("postageName"));
    }

    /**
     * Stores return logistics for the approved exchange and also files a whole-order refund. The
     * product tab row then shows 换货处理中, and its detail shows the first return tracking number. The
     * order tab opens the order's detail, and after tv_buy is tapped the screen shows its
     * empty-product text.
     */
    @Test
    public void recordsListAndOneRecordsDetail() throws Exception {
        String code = approvedExchange();
        call("saleaftertwo/store", "afterCode", code, "backPostageType", "1", "postageBackUserCode", "a@b.com",
                "postageType", "1", "postageName", "顺丰速运", "accountNumber", "SF123", "accountImg", "http://files.example/b.jpg");
        JSONObject order = paidOrder(false);
        call("aftersale/paybacksale", "orderCode", order.getString("orderCode"), "afterFrontReasonId", "1");
        Activity screen = Robolectric.buildActivity(RefundaftersaleActivity.class).setup().get();
        View row = records(screen).getChildAt(0);
        assertEquals("换货处理中", ((TextView) row.findViewById(R.id.refund_Handle)).getText().toString());
        row.findViewById(R.id.refundorderdetaiil).performClick();
        Activity detail = start(shadowOf(screen).getNextStartedActivity());
        settle(() -> withText(root(detail), "寄回商品物流单号1：SF123") != null);

        // Tapping the tab text switches to fragment 1, the order tab, whose list is then loaded.
        withText(root(screen), "订单售后").performClick();
        ListView orders = ((OrderRefundFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(1)).listView;
        settle(() -> orders.getChildCount() > 0);
        orders.getChildAt(0).findViewById(R.id.refundorderdetaiil).performClick();
        Activity orderDetail = start(shadowOf(screen).getNextStartedActivity());
        assertNotNull(withText(root(orderDetail), "订单编号：" + order.getString("orderCode")));

        tap(screen, R.id.tv_buy);
        settle(() -> withText(root(screen), "暂无产品售后~") != null);
    }

    /**
     * Tapping the first grid cell and picking six photos leaves the grid with six items. Two
     * add_number taps add two package rows, and the address field opens AddressActivity.
     */
    @Test
    public void draftLogisticsFormTakesSixPhotosAndPackages() throws Exception {
        Activity form = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        RecyclerView grid = form.findViewById(R.id.recycler);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        pickPhotos(form, 6);
        assertEquals(6, grid.getAdapter().getItemCount());
        tap(form, R.id.add_number);
        tap(form, R.id.add_number);
        assertEquals(2, ((android.view.ViewGroup) form.findViewById(R.id.linerlayout)).getChildCount());
        tap(form, R.id.address);
        assertEquals(AddressActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
