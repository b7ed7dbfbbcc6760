/*
 * Shows who owns an invitation code and lets the user make that person their inviter. initView
 * loads the inviter's profile through getData. The button calls getData1, which sends the change
 * and opens AddSucessActivity on success. Both requests send the same three parameters, built from
 * the stored user and the "id" extra from AddSuperiorActivity. The activity subscribes to EventBus
 * and finishes when AddSucessActivity posts FinishEvent.
 */
package com.valbenex.APP.View.Integral;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.FinishEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfirmSuperiorActivity extends BaseActivity{
    private static final String TAG = "ConfirmSuperiorActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.login)
    Button bt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confrim_super;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registered before any request is made, so that a FinishEvent posted from the success
        // screen also closes this page.
        EventBus.getDefault().register(this);
        tv_title.setText("确认邀请人");
        tv_share.setVisibility(View.GONE);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData1();
            }
        });
        getData();
    }

    @Override
    protected void initData() {
    }

    /**
     * Fetches the inviter's profile. The current user is read as JSON under "info" in the "config"
     * preferences and parsed with Gson. uid and LoginId identify the caller, and topOpenId carries
     * the code typed on the previous screen.
     */
    private void getData(){
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this,"config");
        String userinfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userinfo, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("topOpenId",getIntent().getStringExtra("id"));
        // fail shows the error's result text as a toast; success receives the response, whose text
        // is parsed as JSON below.
        new RemoteApi().getTopInfo(map, new ResultCallback() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    Log.e(TAG, "绑定信息："+jsonObject.toString() );
                    int status = jsonObject.optInt("status");
                    // Only status 1 fills the views. Any other status, or a missing one that
                    // optInt reads as 0, leaves the layout as it is and shows no message.
                    if(status == 1){
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        tv_name.setText("用户昵称:" + jsonObject1.optString("nickName"));
                        String str = "";
                        // grade maps to a label: "1" consumer, "2" shop owner, "3" partner. Any
                        // other value leaves str empty, so the level line shows only its prefix.
                        switch (jsonObject1.optString("grade")) {
                            case "1":
                                str = "消费者";
                                break;
                            case "2":
                                str = "店主";
                                break;
                            case "3":
                                str = "合伙人";
                                break;
                        }
                        tv_level.setText("等级: " + str);
                        // The avatar is cropped to a circle and cached on disk; the ph drawable
                        // shows while loading and when the URL fails to load.
                        RequestOptions options = new RequestOptions()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ph)
                                .error(R.drawable.ph)
                                .skipMemoryCache(false);
                        Glide.with(ConfirmSuperiorActivity.this)
                                .load(jsonObject1.optString("headUrl"))
                                .apply(options)
                                .into(iv);
                    }
                }catch (Exception e){

                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(ConfirmSuperiorActivity.this,error.result);
            }
        },this);
    }

    /**
     * Sends the inviter change with the same parameters as getData, reading the stored user again
     * rather than keeping it from the first call.
     */
    public void getData1(){
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this,"config");
        String userinfo = sharedPreferencesUtil.getString("info");
        User user = new Gson().fromJson(userinfo, User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",user.getUid());
        map.put("LoginId",user.getLoginId());
        map.put("topOpenId",getIntent().getStringExtra("id"));
        new RemoteApi().changeSuperior(map, new ResultCallback() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    Log.e(TAG, "更改信息："+jsonObject.toString() );
                    int status = jsonObject.optInt("status");
                    // Status 1 opens AddSucessActivity without finishing this page, which closes
                    // later through FinishEvent. Any other status, or a parse error, shows "更改失败".
                    if (status == 1){
                        Intent intent = new Intent(ConfirmSuperiorActivity.this,AddSucessActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(ConfirmSuperiorActivity.this,"更改失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show(ConfirmSuperiorActivity.this,"更改失败");
                }
            }

            @Override
            public void fail(ApiError error) {
                ToastUtils.show(ConfirmSuperiorActivity.this,error.result);
            }
        },this);
    }

    /**
     * Called by EventBus for each posted FinishEvent.
     */
    public void onEvent(FinishEvent event) {
        finish();
    }
}
