/*
 * Collects a withdrawal amount and account, asks the server for the fee on that amount, and
 * submits the withdrawal. A text watcher keeps a "￥" prefix on the amount field. When that field
 * loses focus, getTax runs and fills the fee and net-amount fields once the response arrives.
 * Tapping apply checks the balance and both inputs, moves focus to the account field and asks for
 * confirmation. applyWithdraw then refuses to send until the fee and net fields are filled, strips
 * the prefixes, posts the request and, on success, posts WithdrawSuccessEvent on the default
 * EventBus and closes.
 */
package com.valbenex.APP.View.myaccount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valbenex.APP.event.WithdrawSuccessEvent;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.withdraw_back)
    public ImageView withdraw_back;
    @BindView(R.id.withdrawHistoryTv)
    public TextView withdrawHistoryTv;
    @BindView(R.id.withdrawMoneyTv)
    public EditText withdrawMoneyTv;
    @BindView(R.id.withdrawTaxTv)
    public TextView withdrawTaxTv;
    @BindView(R.id.realWithdrawTv)
    public TextView realWithdrawTv;
    @BindView(R.id.withdrawAccountTv)
    public EditText withdrawAccountTv;
    @BindView(R.id.withdrawApplayBtn)
    public Button withdrawApplayBtn;
    private Context context;
    /**
     * Maximum withdrawable balance as a decimal string from the intent; it is parsed with
     * BigDecimal when apply is tapped.
     */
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
            withdrawMoneyTv.setHint("最高可提现金额￥" + bonusMoney);
        }

        withdrawMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The first typed character gets the prefix: typing "5" into an empty field gives "￥5"
            // with the cursor moved to the end. That setText runs this method again with length 2,
            // so neither branch fires. Deleting down to a lone "￥" clears the field, and the
            // re-entry with length 0 matches neither branch either.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1 && s.toString().indexOf("￥") == -1) {
                    withdrawMoneyTv.setText("￥" + s.toString());
                    withdrawMoneyTv.setSelection(withdrawMoneyTv.length());
                } else if ("￥".equals(s.toString())) {
                    withdrawMoneyTv.setText("");
                }
            }
        });

        // The fee is requested only when the amount field loses focus, not on each keystroke.
        withdrawMoneyTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String money = withdrawMoneyTv.getText().toString();
                    getTax(money);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.withdraw_back, R.id.withdrawHistoryTv, R.id.withdrawApplayBtn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_back:
                finish();
                break;
            case R.id.withdrawHistoryTv:
                startActivity(new Intent(this, CashhistoryActivity.class));
                break;
            case R.id.withdrawApplayBtn:

                // A balance of zero or below, such as "0" or "-1.5", stops with a toast before any
                // input is checked.
                BigDecimal compare = new BigDecimal(bonusMoney);
                BigDecimal zero = new BigDecimal(0);
                if (compare.compareTo(zero) <= 0) {
                    ToastUtils.show(context, "当前账户余额为零");
                    return;
                }
                if (TextUtils.isEmpty(withdrawMoneyTv.getText().toString())) {
                    ToastUtils.show(context, "提现金额不可以为空");
                    return;
                }
                if (TextUtils.isEmpty(withdrawAccountTv.getText().toString())) {
                    ToastUtils.show(context, "提现账户不可以为空");
                    return;
                }
                if (TextUtils.isEmpty(withdrawMoneyTv.getText().toString())) {
                    ToastUtils.show(context, "提现金额不可以为空");
                    return;
                }
                // Moving focus to the account field takes it off the amount field, which fires the
                // focus listener and starts getTax if the amount was being edited.
                View focus = withdrawAccountTv;
                focus.requestFocus();
                HashMap<String, Object> map = new HashMap<>();
                map.put("Title", "提醒");
                map.put("Msg", "确认提交提现申请吗？");
                map.put("true", "确定");
                final Dialog dialog = new ConfirmDialog(context
                        , R.style.Tips, map, R.layout.dialog2_true_or_false);
                ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        // Confirmation only starts applyWithdraw, which checks whether the fee has
                        // arrived.
                        applyWithdraw();
                        dialog.dismiss();
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void applyWithdraw() {
        // getTax fills these fields only after its response arrives, so a quick confirm right
        // after focus moves can find them empty.
        if (TextUtils.isEmpty(withdrawTaxTv.getText()) || TextUtils.isEmpty(realWithdrawTv.getText())) {
            ToastUtils.show(context, "手续费尚未计算，请稍后再试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(
                context, "config");
        String info = sharedPreferencesUtil.getString("info");
        Gson gson = new Gson();
        User user = gson.fromJson(info, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("openId", user.getOpenId());

        // The "￥" added by the text watcher and by getTax is removed, so "￥100" is sent as "100".
        map.put("withdrawMoney", withdrawMoneyTv.getText().toString().replace("￥", ""));
        // getTax writes both fields with a leading "￥", so substring(1) removes exactly that
        // character: "￥2" is sent as "2".
        map.put("taxMoney", withdrawTaxTv.getText().toString().substring(1));
        map.put("getMoney", realWithdrawTv.getText().toString().substring(1));
        // The pay type is always "1" here.
        map.put("payType", "1");
        map.put("withdrawAccount", withdrawAccountTv.getText().toString());

        LoadingDialog.showDialogForLoading(this);
        WithdrawApi withdrawApi = new WithdrawApi();
        withdrawApi.getWithdrawStore(map, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Only status 1 is treated as success; other statuses close the loading dialog
                    // and leave the form as it was.
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtils.show(context, jsonObject.optString("msg"));
                        // Posted only on status 1, so other screens can react to a completed
                        // withdrawal.
                        EventBus.getDefault().post(new WithdrawSuccessEvent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(context, error.result);
            }
        }, context);
    }


    private void getTax(String money) {
        // Clearing both fields first means a fee for an earlier amount never sits beside a new
        // amount, and applyWithdraw waits for the fresh result.
        withdrawTaxTv.setText("");
        realWithdrawTv.setText("");
        if (TextUtils.isEmpty(money)) {
            return;
        }
        // The watcher puts "￥" first, so dropping one character leaves the number: "￥100" becomes
        // "100".
        if (money.contains("￥")) {
            money = money.substring(1);
        }
        HashMap<String, Object> map = new HashMap<>();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(
                context, "config");
        String info = sharedPreferencesUtil.getString("info");
        Gson gson = new Gson();
        User user = gson.fromJson(info, User.class);
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("withdrawMoney", money);
        WithdrawApi api = new WithdrawApi();
        api.getWithdrawTax(map, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.optInt("status") == 1) {
                        // An empty "data" leaves the tax and net fields empty.
                        if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                            withdrawTaxTv.setText("￥" + jsonObject.optString("data"));
                            // The net amount is computed here as amount minus fee: an amount of
                            // "￥100" and a fee of "2.5" give "￥97.5". BigDecimal keeps the larger
                            // scale, so "100.00" minus "2.5" prints as "97.50".
                            BigDecimal totalMoney = new BigDecimal(withdrawMoneyTv.getText().toString()
                                    .replace("￥", ""));
                            BigDecimal tax = new BigDecimal(withdrawTaxTv.getText().toString()
                                    .substring(1));
                            BigDecimal realMoney = totalMoney.subtract(tax);
                            realWithdrawTv.setText("￥" + realMoney.toString());
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric amount makes BigDecimal throw here. The fee field may then be
                    // set while the net field stays empty, and applyWithdraw rejects the request.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Tax failures are only logged. The tax and net fields stay empty.
                Log.e(getClass().getSimpleName(), error.result);
            }
        }, context);
    }

    @Override
    protected void initData() {

    }
}
