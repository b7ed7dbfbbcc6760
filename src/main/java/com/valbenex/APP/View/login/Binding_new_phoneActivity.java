/*
 * Changes the signed-in user's phone number in two steps: request an SMS code, then submit the
 * phone together with that code. onCreate binds the views, loads the stored User from the "config"
 * preferences and builds a 60-second countdown on the code button. Both RemoteApi requests in
 * Onclick send that user's uid and LoginId, so they depend on onCreate having run. The countdown
 * is cancelled in onDestroy, and a successful edit simply closes the screen.
 */
package com.valbenex.APP.View.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.countdown.CountDownButtonTimer;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;

public class Binding_new_phoneActivity extends BaseActivity {

    @BindView(R.id.binding_new_phone_back)
    public ImageView binding_new_phone_back;
    @BindView(R.id.binding_new_phone_Verification_Code)
    public Button binding_new_phone_Verification_Code;
    @BindView(R.id.binding_new_phone)
    public Button binding_new_phone;
    @BindView(R.id.editphone)
    public EditText editphone;
    @BindView(R.id.Verification_Code)
    public EditText Verification_Code;
    /**
     * Countdown attached to the code button: 60000 ms in total, ticking every 1000 ms, which gives
     * 60 ticks.
     */
    private CountDownButtonTimer mTimeCountUtil;
    private Context context;
    /**
     * Parsed once in onCreate and reused for every request from this screen.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_new_phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Views are bound before the countdown is created, because the countdown needs
        // binding_new_phone_Verification_Code.
        ButterKnife.bind(this);
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(context,"config");
        user=new Gson().fromJson(sharedPreferencesUtil.getString("info"),User.class);
        mTimeCountUtil=new CountDownButtonTimer(binding_new_phone_Verification_Code,context,60000,1000);
    }

    @Override
    public void onDestroy() {
        mTimeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.binding_new_phone_back,R.id.binding_new_phone_Verification_Code,R.id.binding_new_phone})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.binding_new_phone:
                // Both fields must be non-empty. The check uses the untrimmed text, so
                // whitespace-only input passes here and is trimmed only when it is put into the
                // request.
                if (editphone.getText().toString().equals("")||Verification_Code.getText().toString().equals("")){
                    ToastUtils.showUnique(context,"手机号和验证码不能为空！");
                }
                else {
                    if (! RegExp.isPhone(editphone.getText().toString().trim())){
                        Map<String,Object>map=new HashMap<>();
                        map.put("validationCode",Verification_Code.getText().toString().trim());
                        map.put("phone",editphone.getText().toString().trim());
                        map.put("uid",user.getUid());
                        map.put("LoginId",user.getLoginId());
                        // Any success response closes the screen without reading the body. A
                        // failure toasts error.result and leaves the fields for another try.
                        new RemoteApi().editPhone(map, new ResultCallback() {
                            @Override
                            public void success(Object data) {
                                finish();
                            }

                            @Override
                            public void fail(ApiError error) {
                                ToastUtils.show(context,error.result);
                            }
                        },context);
                    }else {
                        ToastUtils.showUnique(context,"手机号格式不正确！");
                    }

                }

                break;
            case R.id.binding_new_phone_Verification_Code:
                if (! editphone.getText().toString().equals("")){
                    if (! RegExp.isPhone(editphone.getText().toString().trim())){
                        // The button is greyed and the countdown started before the SMS request
                        // goes out. The fail branch calls mTimeCountUtil.onFinish() right away
                        // instead of waiting for the 60 seconds to run out.
                        binding_new_phone_Verification_Code.setBackgroundResource(R.drawable.drawable_code_1);
                        binding_new_phone_Verification_Code.setTextColor(getResources().getColor(R.color.word9));
                        mTimeCountUtil.start();
                        Map<String,Object>map=new HashMap<>();
                        // The request is tagged with condition "change_phone" and carries the
                        // user's uid and LoginId along with the phone.
                        map.put("condition","change_phone");
                        map.put("phone",editphone.getText().toString().trim());
                        map.put("uid",user.getUid());
                        map.put("LoginId",user.getLoginId());
                        new RemoteApi().sendSms(map, new ResultCallback() {
                            @Override
                            public void success(Object data) {
                                ToastUtils.show(context,data.toString());
                            }

                            @Override
                            public void fail(ApiError error) {
                                ToastUtils.show(context,error.result);
                                mTimeCountUtil.onFinish();
                            }
                        },context);
                    }
                    else {
                        ToastUtils.showUnique(context,"手机号格式不正确！");
                    }
                }
                else {
                    // An empty phone field sends nothing and only shows a toast.
                    ToastUtils.showUnique(context,"手机号不能为空！");
                }
                break;
            case R.id.binding_new_phone_back:
                finish();
                break;
                default:break;
        }
    }

}
