/*
 * Shows an order-check page for one order. getData reads the saved user from the "config"
 * preferences and requests details for the intent's orderCode. On status 1 it fills the item count
 * and total, recipient name, phone and address from the response. The title and image come from
 * the intent extras goodName and url. Any other status, or a parse failure, shows nothing and
 * leaves the views empty.
 */
package com.valbenex.APP.View.notify;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.MessageModel;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;

import org.json.JSONObject;

public class CheckOrderActivity extends BaseActivity {
    private static final String TAG = "CheckOrderActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.iv_order)
    ImageView iv;
    @BindView(R.id.tv_check_title)
    TextView tv_check_title;
    @BindView(R.id.tv_check_content)
    TextView tv_content;
    @BindView(R.id.tv_check_name)
    TextView tv_name;
    @BindView(R.id.tv_check_phone)
    TextView tv_phone;
    @BindView(R.id.tv_check_address)
    TextView tv_address;


    @Override
    protected int getLayoutId() {
        return R.layout.item_check_order;
    }

    @Override
    protected void initView() {
        tv_share.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("核对订单");

    }

    @Override
    protected void initData() {
        getData();
    }

    public void getData() {
        Gson gson = new Gson();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        // The user JSON under "info" is parsed into User; its uid and LoginId go with the
        // orderCode from the intent.
        User user = gson.fromJson(sp.getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("orderCode", getIntent().getStringExtra("orderCode"));
        new MessageModel().checkOrderDetails(this, params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject json = new JSONObject(data.toString());
                    Log.e(TAG, "系统消息：" + json.toString());
                    // optInt gives 0 for a missing status, so only an explicit 1 fills the page,
                    // with no message otherwise.
                    if (json.optInt("status") == 1) {
                        JSONObject dataJson = json.getJSONObject("data");
                        // The title comes from the intent rather than the response, but it is
                        // still set only after a successful reply.
                        tv_check_title.setText(getIntent().getStringExtra("goodName"));
                        // For num "2" and realTotalPrice "59.90" this reads 共2件,合计￥59.90; missing
                        // keys become empty strings through optString.
                        tv_content.setText("共" + dataJson.optString("num") + "件,合计￥" + dataJson.optString("realTotalPrice"));
                        tv_name.setText(dataJson.optString("takeName"));
                        tv_phone.setText(dataJson.optString("takePhone"));
                        tv_address.setText(dataJson.optString("address"));
                        // The image URL is the intent's "url" extra, and the placeholder drawable
                        // is shown while it loads.
                        Glide.with(CheckOrderActivity.this)
                                .load(getIntent().getStringExtra("url"))
                                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ev_item_photo))
                                .into(iv);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // Network or API failures show the error's result text.
                ToastUtils.show(CheckOrderActivity.this,error.result);
            }
        });
    }
}
