/*
 * Runs the first step of changing the phone number. The signed-in user is read from the "info"
 * JSON in the "config" preferences, an SMS code is requested for that user's current phone, and
 * the entered code is checked with the server. Both requests carry the condition "change_phone"
 * with the phone, uid and LoginId. The check starts when the code view reports a complete entry,
 * and its result goes through the handler. Only a response whose text is "1" moves on to
 * Binding_new_phoneActivity and closes this screen.
 */
package com.valbenex.APP.View.login;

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
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号第一步输入验证码
 **/
public class Replace_phonenumberActivity extends BaseActivity {
    @BindView(R.id.replace_phonenumber_back)
    public ImageView replace_phonenumber_back;//返回键
    @BindView(R.id.verify_code_view)
    public VerifyCodeView verify_code_view;//验证码输入
    @BindView(R.id.phonenumber_Verification_Code)
    public Button phonenumber_Verification_Code;
    @BindView(R.id.phoneLabelId)
    public TextView phoneLabelId;
    private CountDownButtonTimer mTimeCountUtil;
    /**
     * Loaded once in onCreate; every request and the prompt text use its phone, uid and LoginId.
     */
    private User user;
    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_phonenumber;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before anything uses it, and binding happens before phoneLabelId, the
        // button and the code view are touched.
        context = this;
        ButterKnife.bind(this);
        SharedPreferencesUtil spu = new SharedPreferencesUtil(context, "config");
        // Parses, as a User, the same "info" string that sign-up writes without its oss block.
        user = new Gson().fromJson(spu.getString("info"), User.class);
        phoneLabelId.setText("将发送验证码至"+user.getPhone()+"的手机上，请注意查收");
        // A countdown of 60 seconds in one-second steps on the send button.
        mTimeCountUtil = new CountDownButtonTimer(phonenumber_Verification_Code, context, 60000, 1000);
        verify_code_view.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Each completed entry sends a fresh check, with the typed code under
                // "validationCode".
                Map<String, Object> map = new HashMap<>();
                map.put("condition", "change_phone");
                map.put("phone", user.getPhone());
                map.put("uid", user.getUid());
                map.put("LoginId", user.getLoginId());
                map.put("validationCode", verify_code_view.getEditContent());
                new RemoteApi().getAccountCode(map, new ResultCallback() {
                    @Override
                    public void success(Object object) {
                        // Passes the raw response to the handler as what 1 rather than acting on
                        // it inside the callback.
                        handler.sendMessage(Message.obtain(handler, 1, object));
                    }

                    @Override
                    public void fail(ApiError apiError) {
                        ToastUtils.show(Replace_phonenumberActivity.this, apiError.result);
                    }
                }, context);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    public void onDestroy() {
        mTimeCountUtil.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.phonenumber_Verification_Code, R.id.replace_phonenumber_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.replace_phonenumber_back:
                finish();
                break;
            case R.id.phonenumber_Verification_Code:
                // The button is greyed and counting down before the request goes out; a failure
                // calls onFinish to end the countdown early.
                phonenumber_Verification_Code.setBackgroundResource(R.drawable.drawable_code_1);
                phonenumber_Verification_Code.setTextColor(getResources().getColor(R.color.word9));
                mTimeCountUtil.start();
                Map<String, Object> map = new HashMap<>();
                map.put("condition", "change_phone");
                map.put("phone", user.getPhone());
                map.put("uid", user.getUid());
                map.put("LoginId", user.getLoginId());
                new RemoteApi().sendSms(map, new ResultCallback() {
                    @Override
                    public void success(Object object) {
                        // The response text itself is shown as the toast.
                        ToastUtils.show(context, object.toString());

                    }

                    @Override
                    public void fail(ApiError apiError) {
                        ToastUtils.show(context, apiError.result);
                        mTimeCountUtil.onFinish();
                    }
                }, context);
                break;
            default:
        }
    }

    /**
     * Main-thread handler: a what-1 message whose object's text is exactly "1" opens
     * Binding_new_phoneActivity and finishes this screen. Any other response text leaves the user
     * on the code step with no message.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj.toString().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(context, Binding_new_phoneActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            return true;
        }
    });
}
