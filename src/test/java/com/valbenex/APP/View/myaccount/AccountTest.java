/*
 * Checks the account screens against the ShopServer store while logged in as 13900000001, whose
 * balance is 320.50 and guarantee 200.00. It covers the account summary, the balance page and its
 * rules link, the withdrawal form with its tax preview, redeeming the guarantee with a payment
 * password, and the balance, guarantee and withdrawal histories down to a single record. Tests
 * build activities with Robolectric, act through their views and dialogs, and follow started
 * intents with next or started. Server effects are read back through me() and the seeded
 * withdrawals table, so each test checks both what the screen shows and what the server saved.
 */
package com.valbenex.APP.View.myaccount;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbenex.APP.View.setting.Setting_payment_passwordActivity;
import com.valbenex.APP.View.web.CommonWebviewActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.MoneyTesting;
import com.valbenex.R;
import com.valbenex.stub.ShopServer;
import com.valbenex.stub.Store.Row;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valbenex.APP.View.MainActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My account, balance, withdrawal, guarantee and their histories. */
public class AccountTest extends MoneyTesting {

    /**
     * Returns the store row of the logged-in test user. Tests read its balance and guarantee
     * columns after server calls.
     */
    private static Row me() {
        return ShopServer.store().find(ShopServer.store().users, "phone", "13900000001");
    }

    /**
     * Reads a TextView's text by id under any root, such as a dialog's decor view. A missing id
     * fails with a NullPointerException, and a view that is not a TextView fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row view through the adapter and passes it as the clicked view, so listeners that
     * read the clicked row's child views get real ones. The position also serves as the id.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void accountShowsBalanceAndGuaranteeAndTheBalancePageItsRules() {
        logIn("13900000001");
        MyaccountActivity account = Robolectric.buildActivity(MyaccountActivity.class).setup().get();
        // The fields are filled from a server reply, so the test waits until the guarantee text is
        // longer than one character before comparing.
        await(() -> account.mybondTv.length() > 1);
        assertEquals("¥320.50", account.mybalanceTv.getText().toString());
        assertEquals("¥200.00", account.mybondTv.getText().toString());
        account.mybalance.performClick();
        MybalanceActivity balance = next(account, MybalanceActivity.class);
        // The balance page uses the full-width ￥ while the account page uses ¥, so these strings
        // differ only in that sign.
        assertEquals("￥320.50", balance.balanceTv.getText().toString());
        balance.findViewById(R.id.reviewWithdrawRule).performClick();
        Intent rules = started(balance);
        assertEquals(CommonWebviewActivity.class.getName(), rules.getComponent().getClassName());
        // The withdrawal rules open in CommonWebviewActivity, with the url extra pointing at a
        // page on the shop server.
        assertEquals(ShopServer.base() + "/test/kecheng/kecheng-xiangqing.html", rules.getStringExtra("url"));
        idle();
        // a guarantee is redeemed before withdrawing
        balance.withdrawBtn.performClick();
        confirm();
        // While a guarantee is held, confirming the dialog leads to MybondWithdrawActivity instead
        // of the withdrawal form.
        assertEquals(MybondWithdrawActivity.class.getName(), started(balance).getComponent().getClassName());
    }

    @Test
    public void anEmptyBalanceIsNotWithdrawn() {
        // The page is built from extras alone, with both amounts at 0.00. Tapping withdraw then
        // gives the insufficient-balance toast.
        Intent intent = new Intent().putExtra("bonusMoney", "0.00").putExtra("guaranteeMoney", "0.00")
                .putExtra("isWithdraw", "1").putExtra("flag", "1");
        MybalanceActivity balance = Robolectric.buildActivity(MybalanceActivity.class, intent).setup().get();
        balance.withdrawBtn.performClick();
        assertEquals("余额不足，不能提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalShowsTheTaxFirstAndOnlyWithinTheBalance() {
        logIn("13900000001");
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("bonusMoney", "320.50")).setup().get();
        w.withdrawApplayBtn.performClick();
        assertEquals("提现金额不可以为空", ShadowToast.getTextOfLatestToast());
        // Focus the amount field and type 1 then 000 to make 1000, as keystrokes would. Moving
        // focus to the account field is what the test waits on before the tax and net amounts
        // appear.
        w.withdrawMoneyTv.requestFocus();
        w.withdrawMoneyTv.setText("1");
        w.withdrawMoneyTv.append("000");
        w.withdrawAccountTv.requestFocus();
        await(() -> w.realWithdrawTv.length() > 0);
        // Tax is 8 percent of the amount: 1000 gives 80.00 and a net of 920.00, and the later 100
        // gives 8.00 and 92.00.
        assertEquals("￥80.00", w.withdrawTaxTv.getText().toString());
        assertEquals("￥920.00", w.realWithdrawTv.getText().toString());
        w.withdrawApplayBtn.performClick();
        // An amount without an account gives the empty-account toast.
        assertEquals("提现账户不可以为空", ShadowToast.getTextOfLatestToast());
        idle();
        w.withdrawAccountTv.setText("a@b.com");
        w.withdrawApplayBtn.performClick();
        confirm();
        // Confirming sends a request for 1000, which is more than the 320.50 balance.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // more than the balance: the server refuses it and the form stays
        assertFalse(w.isFinishing());
        // The refused request leaves the stored balance unchanged.
        assertEquals("320.50", me().s("balance"));

        // pasted digits get no "￥" from the text watcher and are sent whole
        w.withdrawMoneyTv.requestFocus();
        w.withdrawMoneyTv.setText("100");
        w.withdrawAccountTv.requestFocus();
        // Waiting for the exact tax text makes sure the preview reflects 100 and not the earlier
        // 1000.
        await(() -> w.withdrawTaxTv.getText().toString().equals("￥8.00"));
        w.withdrawApplayBtn.performClick();
        confirm();
        await(w::isFinishing);
        // The accepted withdrawal takes the whole amount, tax included, off the balance: 320.50 −
        // 100 = 220.50.
        assertEquals("220.50", me().s("balance"));
        // The stored record holds the amount, the tax 8.00, the net 92.00 and checkStatus 0, all
        // with two decimals even though 100 was typed.
        Row record = ShopServer.store().seed.rows("withdrawals").get(0);
        assertEquals("a@b.com 100.00 8.00 92.00 0", record.s("withdrawAccount") + " " + record.s("withdrawMoney") + " "
                + record.s("taxMoney") + " " + record.s("getMoney") + " " + record.s("checkStatus"));
    }

    @Test
    public void guaranteeIsRedeemedWithThePaymentPassword() {
        logIn("13900000001");
        // the My page keeps whether a payment password is set (hasPayPwd)
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "config").putString("PAY_PASSWORD_CONTENT", "1");
        // The extras give the page the balance and the guarantee to redeem, 320.50 and 200.00.
        Intent intent = new Intent().putExtra("bonusMoney", "320.50").putExtra("guaranteeMoney", "200.00");
        MybondWithdrawActivity bond = Robolectric.buildActivity(MybondWithdrawActivity.class, intent).setup().get();
        bond.findViewById(R.id.withdrawBtn).performClick();
        // The withdraw button opens a keypad dialog. Each digit is pressed by finding the view
        // whose text is that digit, and after the sixth digit MybalanceActivity is started.
        Dialog pay = ShadowDialog.getLatestDialog();
        for (char key : "123456".toCharArray())
            withText(pay.getWindow().getDecorView(), String.valueOf(key)).performClick();
        MybalanceActivity balance = next(bond, MybalanceActivity.class);
        // The balance page now shows 120.50 with no currency sign (320.50 − 200.00), and the
        // stored guarantee is 0.00.
        assertEquals("120.50", balance.balanceTv.getText().toString());
        assertEquals("0.00", me().s("guarantee"));
        balance.withdrawBtn.performClick();
        // With the guarantee gone, withdraw goes straight to the form and passes the new balance
        // as bonusMoney.
        assertEquals("120.50", started(balance).getStringExtra("bonusMoney"));
    }

    @Test
    public void withoutAPaymentPasswordItOffersToSetOne() {
        Intent intent = new Intent().putExtra("bonusMoney", "320.50").putExtra("guaranteeMoney", "200.00");
        MybondWithdrawActivity bond = Robolectric.buildActivity(MybondWithdrawActivity.class, intent).setup().get();
        bond.findViewById(R.id.withdrawBtn).performClick();
        // Without the payment-password flag, the button asks the user to set a password first, and
        // confirming opens Setting_payment_passwordActivity.
        assertEquals("请首先设置支付密码？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.TextMsg));
        confirm();
        assertEquals(Setting_payment_passwordActivity.class.getName(), started(bond).getComponent().getClassName());
    }

    @Test
    public void balanceHistoryFiltersAndOpensARecord() {
        logIn("13900000001");
        MybalancedetailedActivity history = Robolectric.buildActivity(MybalancedetailedActivity.class).setup().get();
        // Two records load before any filter is chosen.
        awaitRows(history.listviewDetailed, 2);
        history.filterTv.performClick();
        // The filter dialog lists four types. Position 2 has no records, so the error container
        // shows its empty message.
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        tapRow(types, 2);
        await(() -> history.errorContainer.getVisibility() == View.VISIBLE);
        assertEquals("您还没有相关信息哦~", text(history.errorContainer, R.id.detailTextView));
        idle();
        history.filterTv.performClick();
        ListView again = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 4);
        // Position 1 brings the two records back, and the first one is an income of +120.50.
        tapRow(again, 1);
        awaitRows(history.listviewDetailed, 2);
        assertNotNull(withText(history.listviewDetailed.getAdapter().getView(0, null, history.listviewDetailed), "+120.50"));
        tapRow(history.listviewDetailed, 0);
        // Tapping that record opens its detail, whose first label names the subordinate and whose
        // second and fourth values read 120.50元 and 320.50元.
        MyAccountDetailsActivity record = next(history, MyAccountDetailsActivity.class);
        await(() -> record.valueTv4.length() > 0);
        assertEquals("下级昵称 合伙人老王", record.labelTv1.getText() + " " + record.valueTv1.getText());
        assertEquals("120.50元 320.50元", record.valueTv2.getText() + " " + record.valueTv4.getText());
    }

    @Test
    public void guaranteePageListsItsHistoryAndOpensARecord() {
        logIn("13900000001");
        MybondActivity bond = Robolectric.buildActivity(MybondActivity.class, new Intent().putExtra("guaranteeMoney", "200.00")).setup().get();
        // The guarantee amount comes from the extra and is shown with ¥.
        assertEquals("¥200.00", bond.bondTv.getText().toString());
        bond.findViewById(R.id.bondRule).performClick();
        // The guarantee rule opens the same rules url as the balance page.
        assertEquals(ShopServer.base() + "/test/kecheng/kecheng-xiangqing.html", started(bond).getStringExtra("url"));
        idle();
        bond.detailed.performClick();
        BondDetailListActivity list = next(bond, BondDetailListActivity.class);
        awaitRows(list.history_listview, 1);
        tapRow(list.history_listview, 0);
        // The single history record opens a detail of type 保证金垫付 with an amount of 200.00元.
        BoundDetailsActivity record = next(list, BoundDetailsActivity.class);
        await(() -> record.valueTv4.length() > 0);
        assertEquals("保证金垫付 垫付金额 200.00元", record.typeValue.getText() + " " + record.labelTv2.getText() + " " + record.valueTv2.getText());
        // a type with no records keeps the filter, so another type can be chosen
        list.filterTv.performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        awaitRows(types, 3);
        tapRow(types, 2);
        // Type position 2 has no records. The list empties and the error container shows, while
        // the filter stays visible.
        awaitRows(list.history_listview, 0);
        assertEquals(View.VISIBLE, list.errorContainer.getVisibility());
        assertEquals(View.VISIBLE, list.filterTv.getVisibility());
    }

    @Test
    public void withdrawalHistoryOpensAWithdrawal() throws Exception {
        logIn("13900000001");
        // Creates a withdrawal of 50 (tax 4.00, net 46.00) directly through the server API, which
        // must answer with status "1".
        assertEquals("1", call("Withdraw/store", "withdrawMoney", "50", "taxMoney", "4.00", "getMoney", "46.00",
                "payType", "1", "withdrawAccount", "a@b.com").getString("status"));
        CashhistoryActivity history = Robolectric.buildActivity(CashhistoryActivity.class).setup().get();
        awaitRows(history.history_listview, 1);
        tapRow(history.history_listview, 0);
        WithdrawHisDetailsActivity detail = next(history, WithdrawHisDetailsActivity.class);
        await(() -> detail.descriptionTv.length() > 0);
        assertEquals("a@b.com 50.00元 4.00元 46.00元 提现申请提交", detail.accountTv.getText() + " " + detail.withdrawMoneyTv.getText()
                + " " + detail.taxTv.getText() + " " + detail.realMoneyTv.getText() + " " + detail.applyStatusTv.getText());
        // Only the W prefix of the withdrawal code is checked.
        assertTrue(detail.withdrawCodeTv.getText().toString().startsWith("W"));
    }
}
