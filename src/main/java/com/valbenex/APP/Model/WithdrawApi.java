package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.Map;

/**
 * 我的账户
 * 余额、保证金、提现、积分
 * Each method posts its params to one endpoint and hands the raw response string to the callback;
 * the callers parse it. Failures are forwarded unchanged.
 */
public class WithdrawApi {
    //账户总览（余额、保证金、是否可提现）
    private final String indexUrl = "https://api.shop.example/appinlet/Withdraw/index";
    //计算提现所得税
    private final String taxUrl = "https://api.shop.example/appinlet/Withdraw/tax";
    //提交提现申请
    private final String storeUrl = "https://api.shop.example/appinlet/Withdraw/store";
    //赎回保证金
    private final String guaranteeUrl = "https://api.shop.example/appinlet/Withdraw/guarantee";
    //提现记录
    private final String historyUrl = "https://api.shop.example/appinlet/Withdraw/lists";
    //提现详情
    private final String detailUrl = "https://api.shop.example/appinlet/Withdraw/detail";
    //余额/保证金明细（type 1 余额，2 保证金）
    private final String accountListUrl = "https://api.shop.example/appinlet/Account/lists";
    //明细筛选类型
    private final String accountConfigUrl = "https://api.shop.example/appinlet/Account/config";
    //余额明细详情
    private final String balanceDetailUrl = "https://api.shop.example/appinlet/Account/detail";
    //保证金明细详情
    private final String accountMoneyUrl = "https://api.shop.example/appinlet/Account/money";
    //我的积分
    private final String creditUrl = "https://api.shop.example/appinlet/Credit/index";

    public void getMyWithdraw(Map<String, Object> params, ResultCallback callback, Context context) {
        post(indexUrl, params, callback, context);
    }

    public void getWithdrawTax(Map<String, Object> params, ResultCallback callback, Context context) {
        post(taxUrl, params, callback, context);
    }

    /**
     * Money leaves the account here; the server checks the amount against the balance.
     */
    public void getWithdrawStore(Map<String, Object> params, ResultCallback callback, Context context) {
        post(storeUrl, params, callback, context);
    }

    /**
     * Sends the payment password with the request; the server checks it.
     */
    public void getWithdrawGuarantee(Map<String, Object> params, ResultCallback callback, Context context) {
        post(guaranteeUrl, params, callback, context);
    }

    public void getWithdrawHistory(Map<String, Object> params, ResultCallback callback, Context context) {
        post(historyUrl, params, callback, context);
    }

    public void getWithdrawDetail(Map<String, Object> params, ResultCallback callback, Context context) {
        post(detailUrl, params, callback, context);
    }

    public void getAccountList(Map<String, Object> params, ResultCallback callback, Context context) {
        post(accountListUrl, params, callback, context);
    }

    public void getAccountConfig(Map<String, Object> params, ResultCallback callback, Context context) {
        post(accountConfigUrl, params, callback, context);
    }

    public void getBalanceDetail(Map<String, Object> params, ResultCallback callback, Context context) {
        post(balanceDetailUrl, params, callback, context);
    }

    public void getAccountMoney(Map<String, Object> params, ResultCallback callback, Context context) {
        post(accountMoneyUrl, params, callback, context);
    }

    public void getCreditInfo(Map<String, Object> params, ResultCallback callback, Context context) {
        post(creditUrl, params, callback, context);
    }

    /**
     * Builds a fresh requester per call, so one WithdrawApi can run several requests at once.
     */
    private void post(String url, Map<String, Object> params, final ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(url, params, false);
    }
}
