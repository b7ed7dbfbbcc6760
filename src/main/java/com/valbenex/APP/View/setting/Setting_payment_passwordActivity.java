/*
 * First step of setting a payment password: the screen reads the logged-in user from the "config"
 * preferences, asks the server to text a verification code to that user's phone, and checks the
 * code as soon as the code view reports full input. Pressing the send button restyles it and
 * starts a 60-second countdown on it. A failed send ends the countdown early through onFinish. A
 * verification reply goes to the Handler as message 1. The Handler opens
 * Setting_payment_password2Activity and closes this screen only when the reply reads "1". Both
 * requests carry the same condition, phone, uid and LoginId values.
 */
package com.valbenex.APP.View.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.countdown.CountDownButtonTimer;
import com.example.mylibrary.verifycodeview.VerifyCodeView;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class Setting_payment_passwordActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.verify_code_view)
    public VerifyCodeView verify_code_view;
    @BindView(R.id.phonenumber_Verification_Code)
    public Button phonenumber_Verification_Code;
    @BindView(R.id.replace_phonenumber_back)
    public ImageView replace_phonenumber_back;
    @BindView(R.id.phoneLabelId)
    public TextView phoneLabelId;

    /**
     * Drives the 60-second countdown shown on the send-code button; onDestroy cancels it.
     */
    private CountDownButtonTimer mTimeCountUtil;
    private Context context;
    /**
     * User parsed from the JSON stored under "info"; both requests take phone, uid and LoginId
     * from it, and the label shows its phone number.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_phonenumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context=this;
        // Binding must happen before any bound view is used below, and the user must be read
        // before the label can show the phone number.
        ButterKnife.bind(this);
        SharedPreferencesUtil share =new SharedPreferencesUtil(context,"config");
        Gson gson = new Gson();
        user = gson.fromJson(share.getString("info"), User.class);
        title.setText("设置支付密码");
        phoneLabelId.setText("将发送验证码至"+user.getPhone()+"的手机上，请注意查收");
        // 60 * 1000 ms in total with 1000 ms ticks, which gives sixty one-second steps on the
        // send-code button.
        mTimeCountUtil = new CountDownButtonTimer(phonenumber_Verification_Code, context, 60 * 1000, 1000);
        // Runs when the code view reports complete input, so the typed code is sent for checking
        // at once; there is no separate confirm button.
        verify_code_view.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                Map<String,Object> map=new HashMap<>();
                map.put("condition","pay_password");
                map.put("phone",user.getPhone());
                map.put("uid",user.getUid());
                map.put("LoginId",user.getLoginId());
                // The one key this request adds beyond the send-code request: the digits entered
                // in the code view.
                map.put("validationCode",verify_code_view.getEditContent());
                RemoteApi remoteApi=new RemoteApi();
                remoteApi.getAccountCode(map, new ResultCallback() {
                    @Override
                    public void success(Object o) {
                        // Passes the raw reply to the handler as what=1, so the decision to move
                        // on is made in the Handler's callback.
                        handler.sendMessage(Message.obtain(handler,1,o));
                    }

                    @Override
                    public void fail(ApiError error) {
                        ToastUtils.show(Setting_payment_passwordActivity.this,error.result);
                    }
                },context);
            }

            @Override
            public void invalidContent() {
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // Checks for null because the timer is only set partway through onCreate.
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.phonenumber_Verification_Code, R.id.replace_phonenumber_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.phonenumber_Verification_Code:
                // The button is greyed and the countdown started before the request returns, so
                // the wait shows at once; the fail branch below ends it.
                phonenumber_Verification_Code.setBackgroundResource(R.drawable.drawable_code_1);
                phonenumber_Verification_Code.setTextColor(getResources().getColor(R.color.word9));
                mTimeCountUtil.start();
                Map<String,Object> map=new HashMap<>();
                map.put("condition","pay_password");
                map.put("phone",user.getPhone());
                map.put("uid",user.getUid());
                map.put("LoginId",user.getLoginId());
                RemoteApi remoteApi=new RemoteApi();
                remoteApi.sendSms(map, new ResultCallback() {
                    @Override
                    public void success(Object o) {
                        ToastUtils.show(context,o.toString());
                    }

                    @Override
                    public void fail(ApiError error) {
                        ToastUtils.show(context,error.result);
                        // Calls the timer's onFinish directly to end the countdown for this failed
                        // send.
                        mTimeCountUtil.onFinish();
                    }
                },context);
                break;
            case R.id.replace_phonenumber_back:
                finish();
                break;
        }
    }

    /**
     * Only what=1 is handled. The reply's toString must equal "1" to move on, so any other reply
     * leaves the user on this screen. finish() after startActivity removes this step from the back
     * stack, so Back from step two does not return here.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (msg.obj.toString().equals("1")){
                        Intent in=new Intent();
                        in.setClass(context,Setting_payment_password2Activity.class);
                        startActivity(in);
                        finish();
                        //跳到第二个设置支付密码页
                    }
                    break;
            }
            return true;
        }
    });
}
