/*
 * Shows one after-sale message and lets the user confirm it once. getData reads the saved user
 * from the "config" preferences and requests the details for the intent's messageId. It then fills
 * the name, after-sale code, image and account views and stores userCodeConfirm in type. Tapping
 * tv_enter calls sendData only while type is "0". A successful submit clears type and swaps the
 * button background, so later taps send nothing. Both requests send the same uid, LoginId and
 * messageId parameters.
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

public class AfterSaleInfoActivity extends BaseActivity {
    private static final String TAG = "AfterSaleInfoActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_enter)
    TextView tv_enter;//可点击
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.iv_order)
    ImageView iv;

    /**
     * Holds the server's userCodeConfirm value and stays null until the detail response arrives,
     * so taps made before then do nothing.
     */
    private String type;//0为可点击


    @Override
    protected int getLayoutId() {
        return R.layout.item_after_sale;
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
        tv_title.setText("售后消息");
        // The check reads type at tap time rather than at setup, because type is only filled in
        // after getData's response comes back.
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal is null-safe, so a null or empty type simply skips
                // the submit.
                if ("0".equals(type)) {
                    //提交确认
                    sendData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    public void getData() {
        Gson gson = new Gson();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        // The user is the JSON stored under key "info" in the "config" preferences, parsed by Gson
        // into User; its uid and LoginId identify the caller to the server.
        User user = gson.fromJson(sp.getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        // messageId is taken from the launching intent; if the extra is absent, getStringExtra
        // returns null and that null goes into the map.
        params.put("messageId", getIntent().getStringExtra("messageId"));
        new MessageModel().loadAccountDetail(this, params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    // The response is parsed from its toString form; a parse error or a missing
                    // "data" object is caught below and only printed, leaving the views as they
                    // were.
                    JSONObject json = new JSONObject(data.toString());
                    Log.e(TAG, "账户确认信息：" + json.toString());
                    // optInt yields 0 when status is missing, so only an explicit 1 is treated as
                    // success.
                    if (json.optInt("status") == 1) {
                        JSONObject dataJson = json.getJSONObject("data");
                        tv_name.setText(dataJson.optString("goodNameJdesc"));
                        tv_content.setText("退款/售后编号：" + dataJson.optString("afterCode"));
                        Glide.with(AfterSaleInfoActivity.this)
                                .load(dataJson.optString("img"))
                                .apply(RequestOptions.centerCropTransform().centerCrop().placeholder(R.drawable.ev_item_photo))
                                .into(iv);
                        tv_account.setText(dataJson.optString("postageBackUserCode"));
                        // optString yields "" for a missing key, so type becomes "" and the button
                        // stays inert, with the texteview9_bg background.
                        type = dataJson.optString("userCodeConfirm");
                        // The background follows the same value that enables taps: "0" gets
                        // texteview8_bg, and every other value, including "", gets texteview9_bg.
                        if (dataJson.optString("userCodeConfirm").equals("0")) {
                            tv_enter.setBackgroundResource(R.drawable.texteview8_bg);
                        } else {
                            tv_enter.setBackgroundResource(R.drawable.texteview9_bg);
                        }
                    } else {
                        ToastUtils.show(AfterSaleInfoActivity.this, "请求失败！");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                // The error's result text is shown as is, and type is left unchanged.
                ToastUtils.show(AfterSaleInfoActivity.this, error.result);
            }
        });
    }

    /**
     * Submits the confirmation for the same message, rebuilding the parameters from preferences
     * and the intent exactly as getData does.
     */
    public void sendData() {
        Gson gson = new Gson();
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        User user = gson.fromJson(sp.getString("info"), User.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        params.put("messageId", getIntent().getStringExtra("messageId"));
        new MessageModel().loadAccountSel(this, params, new ResultCallback() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject json = new JSONObject(data.toString());
                    Log.e(TAG, "账户提交：" + json.toString());
                    // On any status other than 1 no message is shown and type stays "0", so the
                    // user can tap again to retry.
                    if (json.optInt("status") == 1) {
                        ToastUtils.show(AfterSaleInfoActivity.this, "确认成功！");
                        // The background changes and type is cleared, so a later tap sends
                        // nothing.
                        type = null;
                        tv_enter.setBackgroundResource(R.drawable.texteview9_bg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(AfterSaleInfoActivity.this, error.result);
            }
        });
    }

}
