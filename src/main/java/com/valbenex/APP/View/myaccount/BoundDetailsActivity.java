/*
 * Shows one bond account record, identified by the "id" extra that the list screen passes in.
 * initView stores the id, and initData sends it with the stored user's uid and LoginId in a single
 * request. The response fills in the type name, three label and value rows, and a description. The
 * labels depend on the record's bType, while the values are formatted the same way for every type.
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

public class BoundDetailsActivity extends BaseActivity {
    @BindView(R.id.details_back)
    public  ImageView details_back;
    @BindView(R.id.typeValue)
    public  TextView typeValue;
    @BindView(R.id.labelTv2)
    public   TextView labelTv2;
    @BindView(R.id.valueTv2)
    public   TextView valueTv2;
    @BindView(R.id.labelTv3)
    public  TextView labelTv3;
    @BindView(R.id.valueTv3)
    public  TextView valueTv3;
    @BindView(R.id.labelTv4)
    public  TextView labelTv4;
    @BindView(R.id.valueTv4)
    public  TextView valueTv4;
    @BindView(R.id.descriptionTv)
    public  TextView descriptionTv;
    private Context context;
    /**
     * Record id read from the launching intent; it is null if the extra is missing and is sent as
     * it is.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        id =intent.getStringExtra("id");
        context = this;
    }

    @Override
    protected void initData() {

            getBalanceDetail();

    }

    /**
     * Any exception after the response arrives, from JSON parsing to the number conversion, is
     * caught and printed. Views set before the failure stay filled, and later ones keep their
     * layout text.
     */
    private void getBalanceDetail() {
        HashMap<String, Object> param = new HashMap<>();
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(this, "config");
        String userInfo = preferencesUtil.getString("info");
        User user = new Gson().fromJson(userInfo, User.class);
        param.put("uid", user.getUid());
        param.put("LoginId", user.getLoginId());
        param.put("type", "2");
        param.put("id", id);
        LoadingDialog.showDialogForLoading(this);
        new WithdrawApi().getAccountMoney(param, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    // Closing the dialog before parsing means it closes even when parsing throws.
                    LoadingDialog.cancelDialogForLoading();
                    JSONObject json = new JSONObject(data.toString());
                    if (json.optInt("status") == 1) {
                        JSONObject content = json.optJSONObject("data");
                        AccountListItem item=new Gson().fromJson(content.toString(), AccountListItem.class);
                        if(item!=null)
                        {
                            typeValue.setText(item.getBTypeName());
                            // Only bType "1" and "2" set labels; any other value keeps the
                            // layout's default labels while the value rows are still filled.
                            if("1".equals(item.getBType()))
                            {
                                labelTv2.setText("垫付金额");
                                labelTv3.setText("垫付时间");
                                labelTv4.setText("保证金剩余");
                            }else if("2".equals(item.getBType())){
                                labelTv2.setText("赎回金额");
                                labelTv3.setText("赎回时间");
                                labelTv4.setText("保证金剩余");
                            }
                            // Amounts are shown as returned, with a currency unit appended.
                            valueTv2.setText(item.getChangeMoney() + "元");
                            // addTime must be a numeric string. Example: "abc" throws
                            // NumberFormatException here, leaving valueTv2 set but valueTv3,
                            // valueTv4 and the description unchanged.
                            valueTv3.setText(DateUtil.formattime2(Long.parseLong(item.getAddTime())));
                            valueTv4.setText(item.getOrignMoney() + "元");
                            descriptionTv.setText("说明："+item.getChangeReason());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // A failed request only closes the dialog; the screen keeps its layout text and
                // offers no retry.
                LoadingDialog.cancelDialogForLoading();
            }
        }, this);
    }

/**
 * The back image closes the screen.
 */
@OnClick({R.id.details_back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.details_back:
                finish();
                break;
        }
    }
}
