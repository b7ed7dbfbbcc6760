/*
 * Tests the message centre against messages and after-sale records put straight into the
 * ShopServer store for user 1001. message() and afterSale() add the rows, open() builds
 * NotifyActivity and waits for it to load, and category() taps a centre row and builds the list
 * screen it starts. Each test then taps a message, checks the intent and extras it starts, and
 * reads the read status or confirmation flag back from the same Row objects. The server changes
 * those rows in place, which is what the awaits rely on.
 */
package com.valbenex.APP.View.notify;

import android.content.Intent;
import android.view.View;

import com.valbenex.APP.Model.bean.Refund_after_sale;
import com.valbenex.APP.View.order.OrderDetailsActivity;
import com.valbenex.APP.View.refund.RefundOrderDetailsActivity;
import com.valbenex.APP.View.web.TitleWebviewActivity;
import com.valbenex.CommunityTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, its category lists, order checks and the account notice. */
public class NotifyActivityTest extends CommunityTesting {

    private static Row message(String category, String linkType, String linkCode) {
        // Each message gets a fresh store id for uid 1001. category picks the centre section,
        // linkType decides where a tap leads, and linkCode names the linked record. Status 0 makes
        // it unread until a tap sets it to "1".
        Row m = new Row("messageId", ShopServer.store().id(), "uid", "1001", "category", category, "title", "通知",
                "messages", "消息" + linkCode, "addTime", "1717600000", "status", "0", "linkType", linkType,
                "linkCode", linkCode, "linkId", "L1", "goodName", "龙井", "headUrl", "");
        ShopServer.store().messages.add(m);
        return m;
    }

    private static Row afterSale(String afterCode) {
        // userCodeConfirm starts at 0 and becomes 1 only when the user confirms the account
        // notice.
        Row s = new Row("afterCode", afterCode, "uid", "1001", "goodName", "龙井", "attributeName", "250g",
                "goodImg", "", "postageBackUserCode", "alipay@example.com", "userCodeConfirm", "0");
        ShopServer.store().afterSales.add(s);
        return s;
    }

    private static NotifyActivity open() {
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        // The top5 key in the "sp" preferences is awaited along with the rows, because the first
        // test checks the top5 dot as soon as open returns.
        await(() -> items(notify.listView) > 0 && notify.getSharedPreferences("sp", 0).contains("top5"));
        return notify;
    }

    /** Opens a category row of the centre and starts the list it leads to. */
    private static <T extends android.app.Activity> T category(NotifyActivity notify, View row, Class<T> type) {
        row.performClick();
        // Unlike next in the login tests, this does no class check. The intent is built as
        // whatever type the caller passes.
        return Robolectric.buildActivity(type, shadowOf(notify).getNextStartedActivity()).setup().get();
    }

    @Test
    public void systemMessagesAndDotsShowAndOpeningAnUnreadOneMarksItRead() throws Exception {
        Row me = signIn("13900000001");
        // A system message (category 3, link type 3) with no link code. items counts one message,
        // yet its view sits at adapter position 1.
        message("3", "3", "");
        NotifyActivity notify = open();
        assertEquals(View.VISIBLE, notify.top5.getVisibility());
        assertEquals(1, items(notify.listView));
        View row = notify.listView.getAdapter().getView(1, null, notify.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_point).getVisibility());

        // Tapping it opens the protocol page in TitleWebviewActivity and adds 1 to the user's
        // readSystem list, after which the row's dot disappears.
        tap(notify.listView, 1);
        Intent web = shadowOf(notify).getNextStartedActivity();
        assertEquals(TitleWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.app.example/main/settings/protocol.html", web.getStringExtra("url"));
        await(() -> me.strings("readSystem").contains("1"));
        await(() -> notify.listView.getAdapter().getView(1, null, notify.listView)
                .findViewById(R.id.iv_point).getVisibility() == View.GONE);
    }

    @Test
    public void anAfterSaleMessageIsMarkedReadAndOpensItsRecord() throws Exception {
        signIn("13900000001");
        // Category 2 with link type 13 points at after-sale A100, which is listed under rl_top4.
        Row m = message("2", "13", "A100");
        afterSale("A100");
        NotifyActivity notify = open();
        assertEquals(View.VISIBLE, notify.top4.getVisibility());
        TidingListActivity list = category(notify, notify.rl_top4, TidingListActivity.class);
        await(() -> items(list.listView) == 1);

        tap(list.listView, 0);
        // Tapping marks the message read and clears the top4 dot on the centre behind it. The
        // start of the record screen is awaited on its own before the intent is taken.
        await(() -> m.s("status").equals("1") && notify.top4.getVisibility() == View.GONE);
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The record arrives as a Serializable Refund_after_sale under the key good.
        assertEquals("A100", ((Refund_after_sale) next.getSerializableExtra("good")).getAfterCode());
    }

    @Test
    public void orderMessagesOpenTheOrderOrItsCheck() throws Exception {
        signIn("13900000001");
        // Order O200 has its address parts and one detail line with quantity 2. The check screen
        // builds its summary and address from these.
        ShopServer.store().orders.add(new Row("orderCode", "O200", "uid", "1001", "realTotalPrice", "59.90",
                "address", new Row("takeName", "张三", "takePhone", "13900000001", "provinceName", "浙江省",
                        "cityName", "杭州市", "areaName", "西湖区", "townName", "", "addrDetail", "龙井路1号"),
                "details", Collections.singletonList(new Row("orderNumber", "2"))));
        // Two messages for O200: position 1 holds the link type 1 message, which opens the order
        // details, and position 0 holds the link type 3 one, which opens the check screen.
        Row paid = message("order", "1", "O200");
        message("order", "3", "O200");
        NotifyActivity notify = open();
        TidingListOneActivity list = category(notify, notify.rl_top2, TidingListOneActivity.class);
        await(() -> items(list.listView) == 2);

        tap(list.listView, 1);
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O200", order.getStringExtra("orderCode"));
        await(() -> paid.s("status").equals("1"));

        tap(list.listView, 0);
        CheckOrderActivity check = Robolectric.buildActivity(CheckOrderActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> check.tv_address.getText().length() > 0);
        // The summary counts 2 items from orderNumber with a total of 59.90. The address joins
        // province, city, area, the empty town and the detail with no separators.
        assertEquals("共2件,合计￥59.90", check.tv_content.getText().toString());
        assertEquals("浙江省杭州市西湖区龙井路1号", check.tv_address.getText().toString());
    }

    @Test
    public void anAccountNoticeShowsTheRefundAccountAndTheUserConfirmsIt() throws Exception {
        signIn("13900000001");
        Row s = afterSale("A300");
        // Category 1 with link type 20 is the account notice for A300, listed under rl_top3.
        Row m = message("1", "20", "A300");
        NotifyActivity notify = open();
        TidingListActivity list = category(notify, notify.rl_top3, TidingListActivity.class);
        await(() -> items(list.listView) == 1);
        tap(list.listView, 0);
        AfterSaleInfoActivity info = Robolectric.buildActivity(AfterSaleInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> info.tv_account.getText().length() > 0);
        assertEquals("alipay@example.com", info.tv_account.getText().toString());
        assertEquals("退款/售后编号：A300", info.tv_content.getText().toString());

        info.tv_enter.performClick();
        await(() -> "确认成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming shows the success toast and sets userCodeConfirm to 1 in the store.
        assertEquals("1", s.s("userCodeConfirm"));

        // The reset stops the earlier success toast from satisfying the next wait.
        ShadowToast.reset();
        // Built with only messageId 0 in its intent, the screen's request fails and it shows
        // 请求失败！.
        Robolectric.buildActivity(AfterSaleInfoActivity.class, new Intent().putExtra("messageId", "0")).setup();
        await(() -> "请求失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
