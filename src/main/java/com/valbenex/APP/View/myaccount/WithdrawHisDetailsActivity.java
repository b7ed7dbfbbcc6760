/*
 * Shows the details of a single withdrawal identified by the withdrawCode intent extra. initView
 * reads that code. initData then requests the detail from WithdrawApi, using the uid and LoginId
 * of the user stored in preferences, and fills the text views from the response. A loading dialog
 * stays up for the duration of the request and is closed on both success and failure. The back
 * icon finishes the activity.
 */
package com.valbenex.APP.View.myaccount;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valbenex.APP.Model.WithdrawApi;
import com.valbenex.APP.Model.bean.BalanceDetail;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawHisDetailsActivity extends BaseActivity {

    @BindView(R.id.details_back)
    public ImageView details_back;
    @BindView(R.id.accountTv)
    public TextView accountTv;
    @BindView(R.id.withdrawMoneyTv)
    public TextView withdrawMoneyTv;
    @BindView(R.id.taxTv)
    public TextView taxTv;
    @BindView(R.id.realMoneyTv)
    public TextView realMoneyTv;
    @BindView(R.id.applyStatusTv)
    public TextView applyStatusTv;
    @BindView(R.id.applyTimeTv)
    public TextView applyTimeTv;
    @BindView(R.id.withdrawCodeTv)
    public TextView withdrawCodeTv;
    @BindView(R.id.descriptionTv)
    public TextView descriptionTv;
    private Context context;

    private String withdrawCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;
        // getStringExtra returns null when the extra is absent, and that null is then put into the
        // request parameters.
        withdrawCode = getIntent().getStringExtra("withdrawCode");
    }

    @Override
    protected void initData() {
        // The request uses withdrawCode, so it must run after initView has read the extra.
        getWithdrawDetail();
    }
    //提现详情
    private void getWithdrawDetail() {
        Map<String, Object> params = new HashMap<>();
        // The user identity comes from the JSON stored under key "info" in the "config"
        // preferences, parsed into a User.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        String result = sp.getString("info");
        User user = new Gson().fromJson(result, User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("withdrawCode",withdrawCode);
        LoadingDialog.showDialogForLoading(this);
        new WithdrawApi().getWithdrawDetail(params, new ResultCallback() {
            @Override
            public void success(Object o) {
                try {
                    // The dialog is closed before any parsing, so it goes away even when the JSON
                    // handling below throws and the catch swallows the exception.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject object = new JSONObject(o.toString());
                    Log.e("111","资金："+object.toString());
                    // Only status 1 counts as success; any other status, or a missing one (optInt
                    // gives 0), leaves the views unchanged.
                    if (object.optInt("status") == 1) {
                        BalanceDetail detail = new Gson().fromJson(object.optJSONObject("data").toString(),BalanceDetail.class);
                        if (detail != null){
                            accountTv.setText(detail.getWithdrawAccount());
                            // Amounts are shown as the server returns them, with a currency unit
                            // suffix appended.
                            withdrawMoneyTv.setText(detail.getWithdrawMoney()+"元");
                            taxTv.setText(detail.getTaxMoney()+"元");
                            realMoneyTv.setText(detail.getGetMoney()+"元");
                            applyStatusTv.setText(generateProcess(detail.getCheckStatus()));
                            // checkTime arrives as a numeric string; a non-numeric value makes
                            // parseLong throw, the catch below swallows it, and the code and
                            // description fields stay unset.
                            applyTimeTv.setText(DateUtil.formattime2(Long.parseLong(detail.getCheckTime())));
                            withdrawCodeTv.setText(detail.getWithdrawCode());
                            descriptionTv.setText("说明："+detail.getIntro());

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                // On failure only the dialog is closed, and the fields keep their layout defaults.
                LoadingDialog.cancelDialogForLoading();
            }
        }, this);
    }

    @OnClick({R.id.details_back})
    public void Onclick(View view){
        if (view.getId() == R.id.details_back){
            this.finish();
        }
    }
    /**
     * Maps checkStatus codes 0, 1 and 2 to labels for submitted, approved and rejected
     * applications; any other value, including null, yields an empty string, so "3" gives "".
     */
    private String generateProcess(String checkStatus){
        String process = "";
        if ("0".equals(checkStatus)){
            process = "提现申请提交";
        }else if ("1".equals(checkStatus)){
            process = "提现审核通过";
        }else if ("2".equals(checkStatus)){
            process = "提现审核未通过";
        }
        return process;
    }
}
