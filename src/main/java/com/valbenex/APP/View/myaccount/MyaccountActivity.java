/*
 * Shows the user's balance and guarantee amounts, and opens the balance or guarantee screen with
 * the last fetched values. getMyWithdraw runs on every onResume and stores bonusMoney,
 * guaranteeMoney and isWithdraw in fields, which the click handler later copies into intent
 * extras. A failed request shows an error layout whose retry repeats the request.
 */
package com.valbenex.APP.View.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoLinearLayout;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.WithdrawApi;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;

import org.json.JSONObject;

public class MyaccountActivity extends BaseActivity {
    @BindView(R.id.myaccount_back)
    public ImageView myaccount_back;

    @BindView(R.id.mybalance)
    public AutoLinearLayout mybalance;

    @BindView(R.id.bond)
    public AutoLinearLayout bond;

    @BindView(R.id.mybalanceTv)
    public TextView mybalanceTv;
    @BindView(R.id.mybondTv)
    public TextView mybondTv;

    @BindView(R.id.errorContainer)
    public AutoRelativeLayout errorContainer;

    /**
     * These three fields stay null until a status-1 response arrives, so a tap before then passes
     * null extras.
     */
    private String bonusMoney;
    private String guaranteeMoney;
    private String isWithdraw;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initData refreshes the figures whenever the screen
        // comes back to the front, for example after returning from the balance screen.
        getMyWithdraw();
    }

    @OnClick({R.id.myaccount_back,R.id.mybalance,R.id.bond})
    public void Onclick(View view){
        switch (view.getId()) {
            case R.id.myaccount_back:
                finish();
                break;
                /**
                 * 我的余额
                 */
            case R.id.mybalance:
                Intent i = new Intent();
                i.setClass(context, MybalanceActivity.class);
                i.putExtra("bonusMoney",bonusMoney);
                i.putExtra("guaranteeMoney",guaranteeMoney);
                i.putExtra("isWithdraw",isWithdraw);
                // The balance screen receives both amounts, isWithdraw and the fixed flag 1. The
                // guarantee screen below receives only guaranteeMoney.
                i.putExtra("flag","1");
                startActivity(i);
                break;
                /**
                 * 我的保证金
                 */
            case R.id.bond:
                Intent intent = new Intent();
                intent.setClass(context, MybondActivity.class);
                intent.putExtra("guaranteeMoney",guaranteeMoney);
                startActivity(intent);
                break;
        }
    }

    private void getMyWithdraw() {
        HashMap<String, Object> params = new HashMap();
        Gson gson = new Gson();
        SharedPreferencesUtil spf = new SharedPreferencesUtil(this, "config");
        // The user is read from the JSON saved under info in the config preferences. openId is
        // sent here in addition to uid and LoginId.
        User user = (User)gson.fromJson(spf.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("openId", user.getOpenId());
        LoadingDialog.showDialogForLoading(this);
        (new WithdrawApi()).getMyWithdraw(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject dataObj = new JSONObject(data.toString());
                    if(dataObj.optInt("status") == 1) {
                        JSONObject objectData = dataObj.optJSONObject("data");
                        // The error layout is hidden on any status-1 reply, even one without a
                        // data object, which then changes nothing else.
                        errorContainer.setVisibility(View.GONE);
                        if (objectData != null) {
                            // optString yields an empty string for a missing key, so an absent
                            // bonusMoney shows as just ¥.
                            bonusMoney = objectData.optString("bonusMoney");
                            guaranteeMoney = objectData.optString("guaranteeMoney");
                            mybalanceTv.setText("¥"+bonusMoney);
                            mybondTv.setText("¥"+guaranteeMoney);
                            isWithdraw = objectData.optString("isWithdraw");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                // Only a failed request shows the error layout. A reply with a status other than 1
                // leaves the screen and the stored values unchanged.
                LoadingDialog.cancelDialogForLoading();
                errorContainer.setVisibility(View.VISIBLE);
                showErrorLayout(errorContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyWithdraw();
                    }
                }, error.code, "");
            }
        }, this);
    }

}
