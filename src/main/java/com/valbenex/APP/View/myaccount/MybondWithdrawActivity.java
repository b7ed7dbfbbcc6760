/*
 * Lets the user redeem the bond (guarantee money) shown on screen. initView reads the bond and
 * balance amounts from the starting intent. Tapping the withdraw button checks a stored flag that
 * says whether a payment password has been set, and either asks for that password or sends the
 * user to set one. payBondMoney receives the entered password and posts the request with the
 * user's ids read from stored JSON. On success it opens the balance screen with the updated
 * amounts and closes this one.
 */
package com.valbenex.APP.View.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.WithdrawApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.View.setting.Setting_payment_passwordActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.View.view.PayPassDialog;
import com.valbenex.APP.View.view.PayPassView;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;

import org.json.JSONObject;

public class MybondWithdrawActivity extends BaseActivity {
    @BindView(R.id.balance_back)
    public ImageView balance_back;
    @BindView(R.id.balanceTv)
    public TextView balanceTv;
    @BindView(R.id.descTv)
    public TextView descTv;

    private Context context;

    /**
     * Both amounts are kept as the raw strings from the intent, and guaranteeMoney is sent back
     * unchanged as the amount to redeem.
     */
    private String guaranteeMoney;
    private String bonusMoney;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView() {
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            bonusMoney = intent.getStringExtra("bonusMoney");
            guaranteeMoney = intent.getStringExtra("guaranteeMoney");
            // The field shows the bond amount, and the description line reports the original
            // balance and says the bond amount will be deducted from it.
            balanceTv.setText(guaranteeMoney);
            descTv.setText("原余额：" + bonusMoney + "元，赎回保证金将扣除" + guaranteeMoney + "元");
        }
    }

    @OnClick({R.id.balance_back, R.id.withdrawBtn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.balance_back:
                finish();
                break;
            case R.id.detailed:
                Intent intent = new Intent();
                intent.setClass(context, MybalancedetailedActivity.class);
                startActivity(intent);
                break;
            case R.id.withdrawBtn:

                // The "config" preferences hold the payment-password flag; a missing entry reads
                // as "0", which takes the set-password path below.
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
                String payPasswordStatus = sharedPreferencesUtil.getString("PAY_PASSWORD_CONTENT", "0");
                if ("1".equals(payPasswordStatus)) {
                    PayPassDialog payPassDialog = new PayPassDialog(this);
                    // The password dialog reports a finished entry through onPassFinish and a
                    // close through onPayClose. Both dismiss the dialog, and only a finished entry
                    // starts the request.
                    payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                        @Override
                        public void onPassFinish(String passContent) {
                            payBondMoney(passContent);
                            payPassDialog.dismiss();
                        }

                        @Override
                        public void onPayClose() {
                            payPassDialog.dismiss();
                        }
                    });
                } else {
                    // The map keys carry the title, message and confirm-button text that
                    // ConfirmDialog reads to fill its layout.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Title", "提醒");
                    map.put("Msg", "请首先设置支付密码？");
                    map.put("true", "确定");
                    final Dialog dialog = new ConfirmDialog(context
                            , R.style.Tips, map, R.layout.dialog2_true_or_false);
                    ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void Confirm() {
                            // Confirming opens the password settings screen while this activity
                            // stays open, so the user can come back and retry.
                            Intent intent = new Intent();
                            intent.setClass(context, Setting_payment_passwordActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void Cancle() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    private void payBondMoney(String passContent) {
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(
                this, "config");
        // The stored "info" value is the logged-in user serialized as JSON, and its uid and
        // LoginId identify the caller in the request.
        String info = sharedPreferencesUtil.getString("info");
        Gson gson = new Gson();
        User user = gson.fromJson(info, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("password", passContent);
        map.put("guaranteeMoney", guaranteeMoney);
        // The loading dialog is shown before the request and cancelled first in both callbacks, so
        // it closes whatever the outcome.
        LoadingDialog.showDialogForLoading(this);
        WithdrawApi withdrawApi = new WithdrawApi();
        withdrawApi.getWithdrawGuarantee(map, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Only status 1 counts as success; any other status leaves the screen open
                    // with no message.
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtils.show(MybondWithdrawActivity.this, jsonObject.optString("msg"));
                        JSONObject data = jsonObject.optJSONObject("data");
                        Intent intent = new Intent();
                        intent.setClass(context, MybalanceActivity.class);
                        // The response's "data" object supplies the new balance and bond amounts,
                        // and flag "2" is passed to MybalanceActivity alongside them.
                        intent.putExtra("bonusMoney", data.optString("bonusMoney"));
                        intent.putExtra("guaranteeMoney", data.optString("guaranteeMoney"));
                        intent.putExtra("flag", "2");
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // A malformed response body is caught and only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                // On failure the ApiError text is shown and the screen stays open for another try.
                ToastUtils.show(MybondWithdrawActivity.this, error.result);
            }
        },this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybondwithdraw;
    }

    @Override
    protected void initData() {

    }
}
