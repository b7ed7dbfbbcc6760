package com.valbenex.stub;

import com.valbenex.stub.ShopServer.Fail;
import com.valbenex.stub.ShopServer.Req;
import com.valbenex.stub.Store.Row;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.valbenex.stub.ShopServer.api;
import static com.valbenex.stub.ShopServer.map;
import static com.valbenex.stub.ShopServer.ok;
import static com.valbenex.stub.ShopServer.page;

/**
 * My account: balance and guarantee (the deposit the platform advanced to a shop owner), withdrawals
 * to Alipay (checked by the back office; the amount leaves the balance at once), redeeming the
 * guarantee with the payment password, the balance / guarantee history and the points.
 * History rows (seed "accountLog") are type "1" balance (bType 1 bonus from a user under me,
 * 2 withdrawal, 3 guarantee deduction) or "2" guarantee (bType 1 advanced, 2 redeemed); bType
 * names come from seed "accountTypes"; orignMoney is the amount left after the change.
 */
class WithdrawApi {

    static void register() {
        api("Withdraw/index", q -> {
            Row me = q.me();
            return ok(map("bonusMoney", money(me.s("balance")), "guaranteeMoney", money(me.s("guarantee")),
                    "isWithdraw", pending(me) == null ? "1" : "0"));
        });
        api("Withdraw/tax", q -> {
            q.me();
            return ok(tax(amount(q.s("withdrawMoney"))).toPlainString());
        });
        api("Withdraw/store", WithdrawApi::withdraw);
        api("Withdraw/guarantee", WithdrawApi::redeem);
        api("Withdraw/lists", q -> ok(map("lists", page(mine(withdrawals(), q.me()), q.i("page", 1), 10))));
        api("Withdraw/detail", q -> {
            Row w = store().find(mine(withdrawals(), q.me()), "withdrawCode", q.s("withdrawCode"));
            if (w == null) throw new Fail("提现记录不存在");
            return ok(w);
        });
        api("Account/lists", q -> {
            List<Row> rows = new ArrayList<>();
            for (Row r : mine(log(), q.me())) {
                if (r.s("type").equals(q.s("type")) && (q.s("bType").equals("0") || r.s("bType").equals(q.s("bType"))))
                    rows.add(item(r));
            }
            return ok(map("lists", page(rows, q.i("page", 1), 10)));
        });
        api("Account/config", q -> {
            q.me();
            List<Object> out = new ArrayList<>();
            for (Row t : store().all(store().seed.rows("accountTypes"), "type", q.s("type")))
                out.add(t.pick("id", "title"));
            return ok(out);
        });
        api("Account/detail", WithdrawApi::record);
        api("Account/money", WithdrawApi::record);
        api("Credit/index", q -> {
            Row me = q.me();
            List<Object> all = new ArrayList<>();
            for (Row c : mine(store().seed.rows("creditLog"), me))
                all.add(c.pick("changeType", "changeCredit", "changeReason", "addTime"));
            return ok(map("creditNum", me.s("credit"), "creditAll", all));
        });
    }

    static Store store() {
        return ShopServer.store();
    }

    private static List<Row> withdrawals() {
        return store().seed.rows("withdrawals");
    }

    private static List<Row> log() {
        return store().seed.rows("accountLog");
    }

    /** The user's rows, newest first. */
    private static List<Row> mine(List<Row> rows, Row me) {
        List<Row> out = store().all(rows, "uid", me.s("id"));
        out.sort((a, b) -> Long.compare(Long.parseLong(b.s("addTime")), Long.parseLong(a.s("addTime"))));
        return out;
    }

    private static Row pending(Row me) {
        for (Row w : store().all(withdrawals(), "uid", me.s("id")))
            if (w.s("checkStatus").equals("0")) return w;
        return null;
    }

    /** Tax withheld from a withdrawal: the seed's rate, to the cent. */
    private static BigDecimal tax(BigDecimal amount) {
        return amount.multiply(new BigDecimal(store().seed.s("withdrawTaxRate"))).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            if (a.signum() > 0) return a.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Fail("请输入正确的提现金额");
    }

    private static String money(String s) {
        return new BigDecimal(s.isEmpty() ? "0" : s).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount leaves the balance at once and waits for the back office (checkStatus "0"). */
    private static Object withdraw(Req q) {
        Row me = q.me();
        BigDecimal amount = amount(q.s("withdrawMoney"));
        String account = q.need("withdrawAccount", "提现账户不可以为空");
        if (pending(me) != null) throw new Fail("您有正在审核的提现申请，请耐心等待");
        BigDecimal balance = new BigDecimal(money(me.s("balance")));
        if (amount.compareTo(balance) > 0) throw new Fail("提现金额超出账户余额");
        BigDecimal tax = tax(amount);
        if (q.s("taxMoney").isEmpty() || tax.compareTo(new BigDecimal(q.s("taxMoney"))) != 0)
            throw new Fail("税费有变化，请重新填写提现金额");
        BigDecimal left = balance.subtract(amount);
        me.put("balance", left.toPlainString());
        String now = String.valueOf(Store.now());
        String code = "W" + now + store().digits(4);
        withdrawals().add(new Row("id", store().id(), "uid", me.s("id"), "withdrawCode", code, "payType", q.s("payType"),
                "withdrawAccount", account, "withdrawMoney", amount.toPlainString(), "taxMoney", tax.toPlainString(),
                "getMoney", amount.subtract(tax).toPlainString(), "checkStatus", "0", "checkTime", now, "addTime", now,
                "intro", "提现到支付宝账号" + account));
        addLog(me, "1", "2", amount.negate(), left, "提现到支付宝", code).put("aliPayAccount", account);
        return ok(null, "提现申请已提交，请等待审核");
    }

    /** Redeems the whole guarantee: it is deducted from the balance after the payment password is checked. */
    private static Object redeem(Req q) {
        Row me = q.me();
        if (me.s("payPassword").isEmpty()) throw new Fail("请首先设置支付密码");
        if (!me.s("payPassword").equals(q.s("password"))) throw new Fail("支付密码错误");
        BigDecimal guarantee = new BigDecimal(money(me.s("guarantee")));
        BigDecimal balance = new BigDecimal(money(me.s("balance")));
        if (guarantee.signum() <= 0) throw new Fail("没有可赎回的保证金");
        if (balance.compareTo(guarantee) < 0) throw new Fail("余额不足，不能赎回保证金");
        BigDecimal left = balance.subtract(guarantee);
        me.put("balance", left.toPlainString());
        me.put("guarantee", "0.00");
        addLog(me, "1", "3", guarantee.negate(), left, "赎回保证金", "");
        addLog(me, "2", "2", guarantee, BigDecimal.ZERO.setScale(2), "赎回平台垫付的保证金", "");
        return ok(map("bonusMoney", left.toPlainString(), "guaranteeMoney", "0.00"), "保证金赎回成功");
    }

    private static Row addLog(Row me, String type, String bType, BigDecimal change, BigDecimal left, String reason, String linkId) {
        Row r = new Row("id", store().id(), "uid", me.s("id"), "type", type, "bType", bType,
                "changeMoney", change.abs().toPlainString(), "orignMoney", left.toPlainString(),
                "addTime", String.valueOf(Store.now()), "changeReason", reason, "createNickName", "", "aliPayAccount", "",
                "linkId", linkId, "sign", change.signum() < 0 ? "-" : "+");
        log().add(r);
        return r;
    }

    /** A history row as the app reads it (AccountListItem). */
    private static Row item(Row r) {
        Row j = r.pick("id", "bType", "orignMoney", "changeMoney", "addTime", "changeReason", "linkId",
                "createNickName", "aliPayAccount");
        Row t = store().find(store().all(store().seed.rows("accountTypes"), "type", r.s("type")), "id", r.s("bType"));
        j.put("bTypeName", t == null ? "" : t.s("title"));
        j.put("newChangeMoney", (r.s("sign").isEmpty() ? "+" : r.s("sign")) + r.s("changeMoney"));
        j.put("userAccountId", r.s("uid"));
        return j;
    }

    private static Object record(Req q) {
        Row me = q.me();
        for (Row r : store().all(log(), "uid", me.s("id")))
            if (r.s("id").equals(q.s("id")) && r.s("type").equals(q.s("type"))) return ok(item(r));
        throw new Fail("记录不存在");
    }
}
