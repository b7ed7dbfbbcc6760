/*
 * Screen for resetting a password by phone: one button asks the server for an SMS code and starts
 * a countdown on that button, another sends phone, code and both password fields to
 * RemoteApi.findPassword. Both buttons pass through Onclick, which runs its checks in a fixed
 * order and shows one toast for the first check that fails. After a successful reset, the returned
 * JSON is saved as the logged-in user, the user's ids are set on MyApplication, two EventBus
 * events are posted and the screen closes.
 */
package com.valbenex.APP.View.login;

import android.content.Context;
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

import com.example.mylibrary.countdown.CountDownButtonTimer;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.LoginEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.retrieve_password_back)
    public ImageView retrieve_password_back;
    @BindView(R.id.retrieve_password_login)
    public AutoRelativeLayout retrieve_password_login;
    @BindView(R.id.retrieve_password_Verification_Code)
    public Button retrieve_password_Verification_Code;
    @BindView(R.id.phone_number)
    public EditText phone_number;
    @BindView(R.id.code)
    public EditText code;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.passwordtrue)
    public EditText passwordtrue;
    /**
     * Countdown attached to the SMS code button. It is created in onCreate and cancelled in
     * onDestroy.
     */
    private CountDownButtonTimer mTimeCountUtil;
    /**
     * The activity itself, kept as the Context for toasts and for the RemoteApi calls.
     */
    private Context con;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Handles only messages whose what is 1: it shows msg.obj as a toast and closes the screen.
     * Any other what is consumed with no action, since the callback returns true for all.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showUnique(con, msg.obj.toString());
                    finish();
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the timer below, because until then
        // retrieve_password_Verification_Code is null and the timer would get no button.
        ButterKnife.bind(this);
        con = this;
        // The timer gets 60000L and 1000L; read as milliseconds, that is a 60-second run in
        // 1-second steps.
        mTimeCountUtil = new CountDownButtonTimer(retrieve_password_Verification_Code, this, 60000L, 1000L);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so the countdown stops acting on the button once the
        // screen is going away.
        mTimeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @OnClick({R.id.retrieve_password_back, R.id.retrieve_password_login, R.id.retrieve_password_Verification_Code})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.retrieve_password_back:
                finish();
                break;
            // Checks run in this order: phone, code, password, confirmation, then the RegExp
            // tests. The request is sent only when every check passes; otherwise one toast is
            // shown and nothing is sent. Emptiness is tested on the raw text against "", so a
            // field holding only spaces counts as filled.
            case R.id.retrieve_password_login:
                if (!phone_number.getText().toString().equals("")) {
                    if (!code.getText().toString().equals("")) {
                        if (!password.getText().toString().equals("")) {
                            if (!passwordtrue.getText().toString().equals("")) {
                                if (!RegExp.isPhone(phone_number.getText().toString())) {
                                    // Both password fields must return false from
                                    // RegExp.isPassword; if either returns true, the password
                                    // toast is shown instead.
                                    if (!RegExp.isPassword(password.getText().toString()) && !RegExp.isPassword(passwordtrue.getText().toString())) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        // Only the phone is trimmed; the code and both passwords
                                        // are sent exactly as typed.
                                        params.put("phone", phone_number.getText().toString().trim());
                                        params.put("validationCode", code.getText().toString());
                                        params.put("loginPwd", password.getText().toString());
                                        params.put("loginAgain", passwordtrue.getText().toString());
                                        new RemoteApi().findPassword(params, new ResultCallback() {
                                            @Override
                                            public void success(Object result) {
                                                // The raw result string is stored under "info" in
                                                // the "config" preferences together with login =
                                                // true. It is then parsed by Gson into a User whose
                                                // uid and loginId are set on MyApplication.
                                                SharedPreferencesUtil sp = new SharedPreferencesUtil(RetrievePasswordActivity.this, "config");
                                                sp.putString("info", result.toString());
                                                sp.putBoolean("login", true);
                                                Gson gson = new Gson();
                                                User login_user = gson.fromJson(result.toString(), User.class);
                                                MyApplication.setUid(login_user.getUid());
                                                MyApplication.setLgingId(login_user.getLoginId());
                                                // ResultInfo(40) and LoginEvent announce the login
                                                // to any registered EventBus subscribers.
                                                EventBus.getDefault().post(new ResultInfo(40));
                                                EventBus.getDefault().post(new LoginEvent());
                                                finish();
                                                // The loading dialog is dismissed after finish,
                                                // which only schedules the activity's end, so this
                                                // call still runs.
                                                LoadingDialog.cancelDialogForLoading();
                                            }

                                            @Override
                                            public void fail(ApiError error) {
                                                // On failure the screen stays open with its fields
                                                // intact, and the server's error text is shown.
                                                ToastUtils.show(RetrievePasswordActivity.this, error.result);
                                            }
                                        }, con);
                                    } else {
                                        ToastUtils.showUnique(this, "密码格式不正确");
                                    }
                                } else {
                                    ToastUtils.showUnique(this, "手机号格式不正确");
                                }
                            } else {
                                ToastUtils.showUnique(this, "请确认输入密码");
                            }
                        } else {
                            ToastUtils.showUnique(this, "请输入密码");
                        }
                    } else {
                        ToastUtils.showUnique(this, "请输入短信验证码号");
                    }
                } else {
                    ToastUtils.showUnique(this, "请输入手机号");
                }
                break;
            case R.id.retrieve_password_Verification_Code:
                if (!phone_number.getText().toString().equals("")) {
                    if (!RegExp.isPhone(phone_number.getText().toString())) {
                        // The button's look changes and the countdown starts before the request is
                        // sent, so the button is already counting down while the server answers.
                        retrieve_password_Verification_Code.setBackgroundResource(R.drawable.drawable_code_1);//倒计时时按钮背景
                        retrieve_password_Verification_Code.setTextColor(getResources().getColor(R.color.word9));//倒计时时文字颜色
                        mTimeCountUtil.start();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("phone", phone_number.getText().toString().trim());
                        // getRegisterCode is reused here, with "retrieve_password" sent as the
                        // code value beside the phone.
                        params.put("code", "retrieve_password");
                        new RemoteApi().getRegisterCode(params, new ResultCallback() {
                            @Override
                            public void success(Object result) {
                                ToastUtils.showAppContext(RetrievePasswordActivity.this, result.toString());
                            }

                            @Override
                            public void fail(ApiError error) {
                                ToastUtils.showAppContext(RetrievePasswordActivity.this, error.result);
                                // On failure the timer's onFinish is run straight away instead of
                                // waiting out the 60 seconds.
                                mTimeCountUtil.onFinish();
                            }
                        }, con);
                    } else {
                        ToastUtils.showUnique(this, "手机号格式不正确");
                    }
                } else {
                    ToastUtils.showUnique(this, "请输入手机号");
                }
                break;
        }
    }
}
