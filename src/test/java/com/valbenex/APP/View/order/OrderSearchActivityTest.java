package com.valbenex.APP.View.order;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valbenex.APP.View.shoppingcar.PaySucessActivity;
import com.valbenex.OrderTesting;
import com.valbenex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 42 (and job 38 from a found order): my orders whose goods match the typed name. */
@Config(qualifiers = "h3000dp")
public class OrderSearchActivityTest extends OrderTesting {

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
        awaitFrames(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.payment) != null);
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("订单编号：" + orders(tea).get(0).s("orderCode"), ((TextView) row.findViewById(R.id.order_number)).getText().toString());

        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tea + "\",\"total_amount\":\"176.00\"}}");
        PayTask.nextResult = paid;
        row.findViewById(R.id.payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay).performClick();
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PaySucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("176.00", next.getStringExtra("totalPay"));
    }
}
