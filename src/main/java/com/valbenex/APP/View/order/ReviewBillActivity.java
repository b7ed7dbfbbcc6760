/*
 * Shows the invoice details for one order. When the data step runs, getData reads the saved user
 * from preferences, sends its ids and the order link id from the launching Intent to the
 * invoice-detail query, and writes the response into six bound text views. The back view closes
 * the screen, and the image view opens a picture screen for the same order link id.
 */
package com.valbenex.APP.View.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.ShopApi2;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DateUtil;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewBillActivity extends BaseActivity {

    /**
     * These six views are filled only by getData's success path; until a successful response they
     * keep the layout's initial text.
     */
    @BindView(R.id.typeValue1)
    public TextView billStatus;
    @BindView(R.id.valueTv2)
    public TextView billOrder;
    @BindView(R.id.valueTv3)
    public TextView orderTime;
    @BindView(R.id.valueTv5)
    public TextView billType;
    @BindView(R.id.valueTv6)
    public TextView billHead;
    @BindView(R.id.valueTv7)
    public TextView billContent;
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Builds the request from two sources: the "info" entry in the "config" preferences, parsed as
     * a User, and the "orderLinkId" extra the screen was started with.
     */
    private void getData() {
        Gson gson = new Gson();
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "config");
        String infoString = sharedPreferencesUtil.getString("info");
        User user = gson.fromJson(infoString,User.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("orderLinkId", getIntent().getStringExtra("orderLinkId"));
        new ShopApi2().queryInvoiceDetail(params, new ResultCallback() {
            @Override
            public void success(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A missing status key makes getString throw JSONException; any value other
                    // than "1" shows the server's msg as a toast instead of filling the views.
                    if (jsonObject.getString("status").equals("1")) {
                        // The data value is read as text and parsed again, which works when it
                        // holds a nested object or a JSON-encoded string.
                        JSONObject object = new JSONObject(jsonObject.getString("data"));
                        // optInt returns 0 when status is absent, so a missing field shows "未开票";
                        // only exactly 1 shows "已开票".
                        int billStatusint = object.optInt("status");
                        billStatus.setText(billStatusint == 1 ? "已开票" : "未开票");
                        billOrder.setText(object.optString("orderCode"));
                        // orderAddTime must be a numeric string; otherwise parseLong throws, the
                        // second catch takes it, and billType, billHead and billContent stay unset
                        // because they come after this line.
                        orderTime.setText(DateUtil.formattime2(Long.parseLong(object.optString("orderAddTime"))));
                        // Only the string "1" gives "个人"; any other value, including an empty or
                        // missing field, gives "公司".
                        billType.setText("1".equals(object.optString("invoiceType")) ? "个人" : "公司");
                        billHead.setText(object.optString("company"));
                        billContent.setText(object.optString("invoiceContent"));
                    } else {
                        ToastUtils.show(ReviewBillActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                // Shows the error's result text as a toast; the views are left as they were.
                ToastUtils.show(ReviewBillActivity.this, error.result);
            }
        }, this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Runs the invoice query; getData has no other caller in this class.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    /**
     * Bound to two views; the switch tells them apart by id, and the default branch ignores any
     * other view.
     */
    @OnClick({R.id.details_back, R.id.billImage})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.details_back:
                finish();
                break;
            case R.id.billImage:
                Intent billImageIntent = new Intent(ReviewBillActivity.this, BillImageActivity.class);
                // Passes the same order link id on, so the image screen refers to the order this
                // screen loaded.
                billImageIntent.putExtra("orderLinkId" ,getIntent().getStringExtra("orderLinkId"));
                startActivity(billImageIntent);
                break;

            default:
                break;
        }
    }
}
