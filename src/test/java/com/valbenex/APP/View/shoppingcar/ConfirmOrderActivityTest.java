/*
 * Tests the order confirmation flow end to end on Robolectric, checking results both on screen and
 * in store(), the shared data that the activities read and write. Cart lines seeded through
 * cart(...) reach ConfirmOrderActivity in an Intent, either from the cart screen's checkout or
 * built directly by fromCart(). Coupons and invoices are chosen in dialogs. pay() then commits the
 * order and taps a payment way in the sheet that follows. Every test gets its screen from
 * confirm() first, because it returns only once the adapter exists. Most clicks follow an idle()
 * so that queued work settles first. The pay-result screens and the points-exchange path through
 * DetailpageActivity are covered as well.
 */
package com.valbenex.APP.View.shoppingcar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.order.My_orderActivity;
import com.valbenex.OrderTesting;
import com.valbenex.R;
import com.valbenex.stub.Store.Row;
import com.valbenex.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming the cart's lines as an order (coupon, invoice) and paying it by WeChat
 * (paid) or Alipay (unpaid); the pages after paying; redeeming points.
 */
public class ConfirmOrderActivityTest extends OrderTesting {

    private ConfirmOrderActivity confirm(Intent intent) {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The screen loads after setup returns, so waiting for a non-null adapter keeps callers
        // from reading or clicking before the order is in place.
        await(() -> confirm.adapter != null);
        return confirm;
    }

    /** What the cart's 结算 passes for its lines: one 250g/简装 龙井 and two 祁门红茶. */
    private Intent fromCart() {
        // The two rows are seeded before the Intent is built, so the goodIdAttribute array names
        // rows that exist in store(), in the same order as seeded.
        cart("17/11/21", 1);
        cart("19", 2);
        // type shop and isRepairPostage 0 are the extras the cart's checkout passes; addressId
        // comes from OrderTesting.
        return new Intent().putExtra("addressid", addressId).putExtra("takeName", "张小茶").putExtra("type", "shop")
                .putExtra("isRepairPostage", "0")
                .putExtra("goodIdAttribute", "[{\"goodIdAttribute\":\"17/11/21\"},{\"goodIdAttribute\":\"19\"}]");
    }

    /** Places the order and chooses a way to pay in the sheet that follows, once product/payType has shown it. */
    private String pay(ConfirmOrderActivity confirm, int way) {
        // Lets queued work finish so the commit button acts on a loaded screen.
        idle();
        confirm.CommitOrder.performClick();
        // The sheet appears only after the order exists, so the helper waits first for store() to
        // hold an order, then for the chosen button to be visible in the latest dialog.
        await(() -> !store().orders.isEmpty());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(way) != null
                && ShadowDialog.getLatestDialog().findViewById(way).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        // Returns the first order's linkId, which the Alipay test looks for in the order info
        // given to PayTask; store() is expected to hold only this order.
        return store().orders.get(0).s("linkId");
    }

    /** With addresses but none of them default, the button asks for a default address instead of doing nothing. */
    private void asksForADefaultAddress(View button) {
        // Clearing isDefault on the test address leaves an address present but none marked
        // default, the case this helper checks.
        Row home = store().byId(store().addresses, addressId);
        home.put("isDefault", "0");
        button.performClick();
        await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先设置默认收货地址") != null);
        // Cancel closes the prompt, and the flag is set back so the next tap on the same button
        // goes on to the following screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.Cancel).performClick();
        home.put("isDefault", "1");
    }

    @Test
    public void theCartsLinesBecomeAnOrderWithCouponAndInvoice() {
        cart("17/11/21", 1);
        cart("19", 2);
        // One unused coupon (isUse 0) for uid 1001 gives the Discount dialog an entry to pick.
        store().userCoupons.add(new Row("id", "900", "uid", "1001", "volumeId", "4", "isUse", "0", "getTime", "0",
                "useTime", "0", "deleted", "0"));
        ShoppingActivity cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        // 共2件 counts the two lines, not the three units in them.
        await(() -> cart.Count.getText().toString().equals("共2件"));
        // Ticks every line so checkout carries both.
        cart.CheckAllLinear.performClick();
        idle();
        // Runs the no-default-address prompt first; the default is then restored, so the second
        // tap starts ConfirmOrderActivity.
        asksForADefaultAddress(cart.SettleAccounts);
        cart.SettleAccounts.performClick();
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = confirm(shadowOf(cart).getNextStartedActivity());
        assertEquals("张小茶", confirm.name.getText().toString());
        assertEquals("浙江省杭州市西湖区龙井路2号", confirm.address_text.getText().toString());
        // 344.00 is both lines summed: one 17/11/21 at 168.00 plus two of product 19 at 88.00
        // each, 176.00.
        assertEquals("344.00", confirm.OrderAmount.getText().toString());

        idle();
        // Picking the first coupon in the list lowers the amount by 50.00, from 344.00 to 294.00.
        confirm.Discount.performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_discount)).performItemClick(null, 0, 0);
        assertEquals("294.00", confirm.OrderAmount.getText().toString());

        idle();
        confirm.findViewById(R.id.billLayout).performClick();
        Dialog bill = ShadowDialog.getLatestDialog();
        // tabName3 switches the dialog to the company form; confirming it while empty is refused
        // with a toast.
        bill.findViewById(R.id.tabName3).performClick();
        bill.findViewById(R.id.confirmBtn).performClick();
        assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
        // reopened, the dialog is back on the personal form, which its 确定 takes
        bill.dismiss();
        idle();
        confirm.findViewById(R.id.billLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        // The personal form is accepted as it stands, and the label reads 个人.
        await(() -> confirm.billLabel.getText().toString().equals("个人"));
        idle();
        confirm.findViewById(R.id.billLayout).performClick();
        bill = ShadowDialog.getLatestDialog();
        bill.findViewById(R.id.tabName3).performClick();
        ((EditText) bill.findViewById(R.id.companyName)).setText("西湖茶业有限公司");
        ((EditText) bill.findViewById(R.id.identification)).setText("91330106MA2XXXXX0X");
        // With a company name and tax number filled in, the label turns to 单位, and this invoice
        // later shows up in store().invoices.
        bill.findViewById(R.id.confirmBtn).performClick();
        await(() -> confirm.billLabel.getText().toString().equals("单位"));

        // Cleared so the wait below sees only the request this payment sends.
        WXAPIFactory.lastReq = null;
        pay(confirm, R.id.wechat);
        Row order = store().orders.get(0);
        // After paying, the order holds both lines at the discounted 294.00, the company invoice
        // is stored, and the ordered lines have left the cart.
        assertEquals(2, order.rows("details").size());
        assertEquals("294.00", order.s("realTotalPrice"));
        assertEquals("西湖茶业有限公司", store().invoices.get(0).s("company"));
        assertTrue(store().cart.isEmpty());

        await(() -> WXAPIFactory.lastReq instanceof PayReq);
        PayReq req = (PayReq) WXAPIFactory.lastReq;
        // The payment request must carry the prepay id stored on the order.
        assertEquals(order.s("prepayId"), req.prepayId);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A success response (errCode 0) that echoes the request's extData is delivered to
        // WXPayEntryActivity, which must start PaySucessActivity with the paid total 294.00.
        paid.extData = req.extData;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, WXAPIFactory.respIntent(paid)).create().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(PaySucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("294.00", next.getStringExtra("totalPay"));
    }

    @Test
    public void alipayUnpaidShowsTheFailureAndLeavesTheOrderUnpaid() {
        // fromCart() skips the cart screen and starts confirmation directly.
        ConfirmOrderActivity confirm = confirm(fromCart());
        String linkId = pay(confirm, R.id.alipay);
        // The Alipay call ends unpaid, so the screen goes on to PayFailActivity; the order info
        // sent must contain the order's linkId, and the order keeps status 0.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(PayFailActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PayTask.lastOrderInfo.contains(linkId));
        assertEquals("0", store().orders.get(0).s("status"));
    }

    @Test
    public void successShowsTheAmountAndGuessedGoods() throws Exception {
        // With type 1 and a totalPay of 128.50, the page shows the amount as 实付 ¥128.50 and fills
        // searchGrid with suggested goods, whose prices use the full-width ￥.
        PaySucessActivity paid = Robolectric.buildActivity(PaySucessActivity.class,
                new Intent().putExtra("type", 1).putExtra("totalPay", "128.50")).setup().get();
        // Waits until a grid item priced ￥168.00 is drawn before checking the amount text.
        awaitFrames(() -> withText(paid.searchGrid, "￥168.00") != null);
        assertEquals("实付 ¥128.50", ((TextView) paid.findViewById(R.id.totalPayId)).getText().toString());
        assertNotNull(withText(paid.searchGrid, "西湖龙井 明前特级"));
    }

    @Test
    public void failureLeadsToTheUnpaidOrders() throws Exception {
        PayFailActivity failed = Robolectric.buildActivity(PayFailActivity.class, new Intent().putExtra("type", 1)).setup().get();
        awaitFrames(() -> withText(failed.searchGrid, "洞庭碧螺春") != null);
        // forwardOrder opens My_orderActivity with index "1", the tab this test ties to unpaid
        // orders.
        failed.findViewById(R.id.forwardOrder).performClick();
        Intent next = shadowOf(failed).getNextStartedActivity();
        assertEquals(My_orderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("index"));
    }

    @Test
    public void anExchangeProductReachesTheConfirmScreenWhichOnlyAsks() {
        // gtype 1 marks product 22 as an exchange product; its buy button reads 立即兑换 once the
        // details load.
        DetailpageActivity page = Robolectric.buildActivity(DetailpageActivity.class, new Intent()
                .putExtra("id", "22").putExtra("bindId", "0").putExtra("type", 0).putExtra("gtype", 1)).setup().get();
        TextView buy = page.findViewById(R.id.buy);
        await(() -> buy.getText().toString().equals("立即兑换"));
        idle();
        buy.performClick();
        // In this flow it is the attributes sheet's confirm button that checks for a default
        // address.
        asksForADefaultAddress(ShadowDialog.getLatestDialog().findViewById(R.id.attributes_true));
        buy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attributes_true).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        // gtype travels on to the confirmation screen, whose commit button then reads 立即支付.
        assertEquals(1, next.getIntExtra("gtype", 0));

        ConfirmOrderActivity confirm = confirm(next);
        assertEquals("立即支付", confirm.CommitOrder.getText().toString());
        idle();
        confirm.CommitOrder.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Committing first asks for confirmation with the points cost; after Confirm the dialog
        // must close and store() must still hold no order.
        assertNotNull(withText(ask.getWindow().getDecorView(), "您将消费8800积分兑换商品,确定要兑换吗？"));
        ask.findViewById(R.id.Confirm).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(store().orders.isEmpty());
    }
}
