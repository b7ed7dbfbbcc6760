/*
 * Robolectric tests of evaluating received orders and of the my-evaluations screen. receivedOrder
 * drives a paid order through confirm-receipt on the server, so each test starts from an order
 * that can be evaluated. The evaluate test fills one line through its views and checks the review
 * and order status written to the store; the list test seeds one reviewed order and one waiting
 * order and checks both tabs.
 */
package com.valbenex.APP.View.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valbenex.APP.Model.bean.MyEvaluateBean;
import com.valbenex.APP.View.order.EvaluateSucessActivity;
import com.valbenex.ShopperTesting;
import com.valbenex.R;
import com.valbenex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Evaluating a received order's line, and my evaluations (waiting and done). */
public class EvaluateTest extends ShopperTesting {

    /** A bought, shipped and received order: its code. */
    static String receivedOrder() throws Exception {
        // paidOrder(true) gives an order ready to be received; confirming receipt makes it
        // evaluable.
        String code = paidOrder(true).getString("orderCode");
        call("Orderin/confirmgetorder", "orderCode", code);
        return code;
    }

    @Test
    public void fourStarsTextAndAPhoto() throws Exception {
        String code = receivedOrder();
        EvaluateActivity screen = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderId", code)).setup().get();
        // The order has a single line, so one row is expected.
        settle(() -> screen.todoEvaluatelistview.getChildCount() == 1);
        View line = screen.todoEvaluatelistview.getChildAt(0);
        line.findViewById(R.id.evCommit).performClick();
        // Committing with neither text nor a photo raises this toast.
        assertEquals("请填写评价或添加图片", toast());
        EditText text = line.findViewById(R.id.evContent);
        // The emoji is refused with a toast, and only "很好" is kept, as the stored review shows.
        text.setText("很好\uD83D\uDE00");
        assertEquals("不能输入表情符", toast());
        ((ViewGroup) line.findViewById(R.id.evProductStar)).getChildAt(3).performClick();
        line.findViewById(R.id.addimage).performClick();
        pickPhotos(screen, 1);
        // Commits with the text, the fourth star (child 3, grade "4") and one picked photo; the
        // screen finishes and opens the success page.
        line.findViewById(R.id.evCommit).performClick();
        settle(screen::isFinishing);
        assertEquals(EvaluateSucessActivity.class.getName(), next(screen).getComponent().getClassName());
        Store.Row review = store().find(store().reviews, "orderCode", code);
        assertEquals("很好", review.s("content"));
        assertEquals("4", review.s("grade"));
        assertEquals(1, review.strings("img").size());
        // A reviewed order moves to status "5".
        assertEquals("5", store().find(store().orders, "orderCode", code).s("status"));
    }

    @Test
    public void waitingAndEvaluatedTabs() throws Exception {
        String waiting = receivedOrder();
        String done = receivedOrder();
        // The second order is reviewed directly on the server, so it shows under the evaluated
        // tab.
        call("comment/store", "orderCode", done, "goodIdAttribute", "19", "goodGrade", "5", "content", "回购很多次了");
        Activity screen = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        View root = root(screen);
        settle(() -> withText(root, "订单编号：" + waiting) != null);
        withText(root, "已评价").performClick();
        ListView evaluated = screen.findViewById(R.id.evaluatelistview);
        // The evaluated list must have its items loaded and this content first before the count
        // text is checked.
        settle(() -> evaluated.getCount() > 1 && "回购很多次了".equals(((MyEvaluateBean) evaluated.getItemAtPosition(0)).getContent()));
        assertNotNull(withText(root, "共2条"));
    }
}
