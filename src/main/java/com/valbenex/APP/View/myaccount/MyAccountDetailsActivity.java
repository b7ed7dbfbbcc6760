/*
 * Shows one balance-change record, whose id arrives as the intent extra id. initView stores that
 * id, and initData calls getBalanceDetail, which sends it with uid, LoginId and type 1 and fills
 * the labels and values from the returned record. The captions of the first three rows depend on
 * the record's bType. Amount, time, balance and description are filled the same way whatever the
 * bType is.
 */
package com.valbenex.APP.View.myaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.AccountListItem;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.WithdrawApi;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;

import org.json.JSONObject;

public class MyAccountDetailsActivity extends BaseActivity {

    @BindView(R.id.details_back)
    public ImageView details_back;

    @BindView(R.id.typeValue)
    public TextView typeValue;
    @BindView(R.id.labelTv1)
    public TextView labelTv1;
    @BindView(R.id.valueTv1)
    public TextView valueTv1;
    @BindView(R.id.labelTv2)
    public TextView labelTv2;
    @BindView(R.id.valueTv2)
    public TextView valueTv2;
    @BindView(R.id.labelTv3)
    public TextView labelTv3;
    @BindView(R.id.valueTv3)
    public TextView valueTv3;
    @BindView(R.id.labelTv4)
    public TextView labelTv4;
    @BindView(R.id.valueTv4)
    public TextView valueTv4;
    @BindView(R.id.descriptionTv)
    public TextView descriptionTv;

    @BindView(R.id.nikeLinear)
    public View nikeLinear;

    /**
     * The record id from the intent. It is null if the extra was not supplied, and is sent
     * unchanged as the id parameter.
     */
    private String id;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        context = this;
    }

    @Override
    protected void initData() {
        getBalanceDetail();
    }

    /**
     * 获取余额明细信息
     */
    private void getBalanceDetail(){
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        SharedPreferencesUtil spf = new SharedPreferencesUtil(this, "config");
        User user = gson.fromJson(spf.getString("info"), User.class);
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("type", "1");
        // Relies on initView having stored id before this request is built.
        params.put("id", id);
        LoadingDialog.showDialogForLoading(this);
        new WithdrawApi().getBalanceDetail(params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject dataObj = new JSONObject(data.toString());
                    // A status other than 1 leaves every view as the layout defines it and shows
                    // no message.
                    if (dataObj.optInt("status") == 1) {
                        AccountListItem item = new Gson().
                                fromJson(dataObj.optJSONObject("data").toString(),AccountListItem.class);
                        if (item != null){
                            typeValue.setText(item.getBTypeName());
                            // Types 1, 2 and 3 each set their own captions, and type 3 hides
                            // nikeLinear instead of filling the first row. Any other type keeps
                            // the layout's captions for rows 1 to 3.
                            if ("1".equals(item.getBType())) {
                                labelTv1.setText("下级昵称");
                                valueTv1.setText(item.getCreateNickName());
                                labelTv2.setText("奖金金额");
                                labelTv3.setText("生成时间");
                            }else if ("2".equals(item.getBType())) {
                                labelTv1.setText("提现到账号");
                                valueTv1.setText(item.getAliPayAccount());
                                labelTv2.setText("扣除金额");
                                labelTv3.setText("提现时间");
                            }else if ("3".equals(item.getBType())) {
                                nikeLinear.setVisibility(View.GONE);
                                labelTv2.setText("扣除金额");
                                labelTv3.setText("扣除时间");
                            }
                            // Amounts are shown as returned with a 元 suffix, so a changeMoney of
                            // 12.50 displays as 12.50元.
                            valueTv2.setText(item.getChangeMoney() + "元");
                            // addTime must be a whole number in text form. A non-numeric value
                            // throws here, the catch block only logs it, and the balance and
                            // description rows stay unfilled.
                            valueTv3.setText(DateUtil.formattime2(Long.parseLong(item.getAddTime())));
                            labelTv4.setText("余额");
                            valueTv4.setText(item.getOrignMoney() + "元");
                            descriptionTv.setText("说明：" + item.getChangeReason());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                // A failed request shows a toast rather than an error layout, and offers no retry.
                ToastUtils.show(context,"您还没有相关信息哦~");
            }
        },this);
    }

    @OnClick({R.id.details_back})
    public void Onclick(View view){
        switch (view.getId()) {
            case R.id.details_back:
                finish();
                break;
        }
    }
    
}
