/*
 * Completes a sign-in by binding a phone number to an account identified by the unionId and
 * weChatNickName passed in the starting Intent. The user first requests an SMS code, then submits
 * phone, code and password. On status "1", the response data is saved to the "config" preferences,
 * and MyApplication and OssManager are set up from it. A LoginEvent is then posted, and this
 * screen, LoginActivity.con and WxloginActivity.con are finished. A 60-second countdown on the
 * code button is built in onCreate after binding and cancelled in onDestroy.
 */
package com.valbenex.APP.View.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valbenex.APP.event.LoginEvent;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.DES3;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class Binging_phoneActivity extends BaseActivity {


    @BindView(R.id.binding_phone_back)
    public ImageView binding_phone_back;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.binding_phone)
    public Button binding_phone;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.binding_phone_Verification_Code)
    public Button binding_phone_Verification_Code;
    /**
     * Countdown on the code button: 60000 ms in total with a 1000 ms tick.
     */
    private CountDownButtonTimer mTimeCountUtil;
    private Context context;
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_binding_phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        mTimeCountUtil=new CountDownButtonTimer(binding_phone_Verification_Code,Binging_phoneActivity.this,60000,1000);
    }

    @Override
    public void onDestroy() {
        mTimeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.binding_phone_back,R.id.binding_phone_Verification_Code,R.id.binding_phone})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.binding_phone://绑定
                // All three fields must be non-empty; otherwise a toast asks the user to complete
                // the form and nothing is sent.
                if (phone.getText().toString().equals("") || code.getText().toString().equals("") || password.getText().toString().equals("")) {
                    ToastUtils.showAppContext(context, "请补全信息");
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    // Both extras come from the starting Intent, and getStringExtra yields null
                    // for an absent extra, which is then put into the map as is.
                    map.put("unionId", getIntent().getStringExtra("unionId"));
                    map.put("loginPwd", password.getText().toString().trim());
                    map.put("phone", phone.getText().toString().trim());
                    map.put("validationCode", code.getText().toString().trim());
                    map.put("weChatNickName", getIntent().getStringExtra("weChatNickName"));
                    new RemoteApi().wxBindUnload(map, new ResultCallback() {
                        @Override
                        public void success(Object data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                // status is compared as a string. Any other value does nothing
                                // visible, and a missing key throws into the catch below.
                                if (jsonObject.getString("status").equals("1")){
                                    JSONObject data1 = new JSONObject(jsonObject.getString("data"));
                                    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
                                    JSONObject ossInfo = data1.optJSONObject("oss");
                                        // The oss object is stored DES3-encoded under "OSS" and
                                        // then removed from data1, so the "info" entry holds the
                                        // remaining user fields only.
                                        sharedPreferencesUtil.putString("OSS", DES3.encode(data1.optString("oss")));
                                    data1.remove("oss");
                                    sharedPreferencesUtil.putString("info", data1.toString());
                                    sharedPreferencesUtil.putBoolean("login", true);
                                    // User is parsed from the original data string, which still
                                    // contains oss, because remove only changed the data1 copy.
                                    User user = new Gson().fromJson(jsonObject.getString("data"), User.class);
                                    MyApplication.setUid(user.getUid());
                                    MyApplication.setLgingId(user.getLoginId());
                                    // The OSS client is set up from the endpoint and key fields of
                                    // the oss object, and bucketName is kept separately on
                                    // MyApplication.
                                    OssManager.getInstance().init(getApplicationContext(), ossInfo.optString("endpoint"), ossInfo.optString("accessKeyId"), ossInfo.optString("accessKeySecret"));
                                    MyApplication.bucketName = ossInfo.optString("bucketName");
                                    final Intent result = new Intent();
                                    // RESULT_OK with an empty Intent is handed back to the caller
                                    // before this screen finishes.
                                    setResult(Activity.RESULT_OK, result);

                                    EventBus.getDefault().post(new LoginEvent());
                                    // LoginActivity.con and WxloginActivity.con are static
                                    // references to those screens, closed together with this one.
                                    LoginActivity.con.finish();
                                    WxloginActivity.con.finish();
                                    finish();
                                }

                            } catch (Exception e) {
                                // Errors are only printed. An exception partway through leaves
                                // whatever was already written to preferences in place.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(ApiError error) {
                            ToastUtils.showAppContext(context, error.result);
                        }
                    }, context);

                }
                break;
            case R.id.binding_phone_Verification_Code://验证码
                if (phone.getText().toString().equals("")) {
                    ToastUtils.showAppContext(context, "请输入手机号");
                } else {
                    if (! RegExp.isPhone(phone.getText().toString())) {
                        binding_phone_Verification_Code.setBackgroundResource(R.drawable.drawable_code_1);
                        binding_phone_Verification_Code.setTextColor(getResources().getColor(R.color.word9));
                        mTimeCountUtil.start();
                        HashMap<String, Object> map = new HashMap<>();
                        // The request is tagged with code "wx_bind" and sends only the phone,
                        // without uid or LoginId, unlike the change-phone request.
                        map.put("code", "wx_bind");
                        map.put("phone", phone.getText().toString().trim());
                        new RemoteApi().getRegisterCode(map, new ResultCallback() {
                            @Override
                            public void success(Object data) {
                                ToastUtils.showAppContext(context, data.toString());
                            }

                            @Override
                            public void fail(ApiError error) {
                                ToastUtils.showAppContext(context, error.result);
                                // On failure, the error is toasted and the countdown's onFinish is
                                // called at once.
                                mTimeCountUtil.onFinish();
                            }
                        }, context);
                    } else {
                        ToastUtils.showAppContext(context, "手机号格式不正确");
                    }

                }
                break;
            case R.id.binding_phone_back:
                finish();
                break;
                default:break;
        }
    }


    /**
     * Toasts message.obj for messages with what 1, ignores other codes, and returns true so every
     * message counts as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    ToastUtils.showAppContext(context, message.obj.toString());
                    break;
                default:
                    break;
            }
            return true;
        }
    });


}
