/*
 * Runs the sign-up screen, which sends a phone number, an SMS code and a password pair, together
 * with the device position and any WeChat data passed in the launching intent. The code button
 * first shows an agreement dialog, once per screen instance, and then requests a code while a
 * 60-second countdown runs on the button. A successful sign-up stores the returned account data
 * under the "config" preferences, sets up the OSS client and the user ids in MyApplication,
 * resumes push and schedules an alias call. It then posts login events, closes the login screens
 * picked by the intent's "type" extra, and closes itself.
 */
package com.valbenex.APP.View.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.mylibrary.utils.ToastUtils;
import com.example.mylibrary.countdown.CountDownButtonTimer;
import com.google.gson.Gson;
import com.valbenex.APP.Model.RegisterModel;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.setting.User_agreementActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.LoginEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.DES3;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 注册
 **/
public class RegisterActivity extends BaseActivity {

    /**
     * The view fields are filled by RegisterActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that and after unbinding.
     */
    @BindView(R.id.RegisterPhone)
    public EditText RegisterPhone;
    @BindView(R.id.VerificationCode)
    public EditText VerificationCode;
    @BindView(R.id.FristPassword)
    public EditText FristPassword;
    @BindView(R.id.AffirmPassword)
    public EditText AffirmPassword;
    @BindView(R.id.register_back)
    public ImageView register_back;
    @BindView(R.id.DoRegister)
    public Button DoRegister;
    @BindView(R.id.RegisterVerificationCode)
    public Button RegisterVerificationCode;
    /**
     * Counts down on RegisterVerificationCode; phonecode starts it, a failed request ends it early
     * and onDestroy cancels it.
     */
    private CountDownButtonTimer mTimeCountUtil;
    /**
     * Holds this activity once onCreate ends, so the anonymous callbacks can pass it as the
     * Context for toasts, preferences and requests.
     */
    private Context context;

    private List<String> list;
    /**
     * Device position as formatted text, filled once in onCreate and sent as "jingdu" and "weidu"
     * on sign-up.
     */
    private String Longitude, Latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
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
        // Binding must come before the timer is built, because the timer takes the bound
        // RegisterVerificationCode button.
        ButterKnife.bind(this);
        // Six decimals with grouping, e.g. 116.3971284 becomes "116.397128". US symbols keep the
        // decimal point whatever the device locale.
        Longitude =
                new DecimalFormat("#,##0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(MyApplication.getLongitude());
        Latitude =
                new DecimalFormat("#,##0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(MyApplication.getLatitude());
        // A 60000 ms countdown in 1000 ms steps, so the button counts through 60 seconds.
        mTimeCountUtil = new CountDownButtonTimer(RegisterVerificationCode, this, 60000, 1000);
        context = this;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it does not keep running against this screen's button after the
        // screen closes.
        mTimeCountUtil.cancel();
        super.onDestroy();
    }

    /**
     * ButterKnife wires this handler to three views and wraps each in a debouncing listener.
     */
    @OnClick({R.id.register_back, R.id.DoRegister, R.id.RegisterVerificationCode})
    public void Onclicl(View view) {
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.RegisterVerificationCode:
                // An empty phone gets a prompt toast, and the RegExp.isPhone test then picks
                // between the format toast and going on; nothing is sent when a toast is shown.
                String phone = RegisterPhone.getText().toString().trim();
                if (!phone.isEmpty()) {
                    if(!RegExp.isPhone(phone)){
                        // istrue stays false until the agreement dialog is accepted, so the first
                        // request goes through the dialog, which calls phonecode itself.
                        if (!istrue) {
                            dialog_agreement();
                        } else phonecode();
                    }else ToastUtils.show(context,"注册手机号格式不正确！");
                } else ToastUtils.show(context,"请输入注册手机号！");
                break;
            case R.id.DoRegister:
                // Intent extras that were not supplied go in as null values, which HashMap
                // accepts; a server rejection comes back through fail and is shown as a toast.
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", RegisterPhone.getText().toString().trim());
                map.put("validationCode", VerificationCode.getText().toString().trim());
                map.put("pwd", FristPassword.getText().toString().trim());
                map.put("pwdAgain", AffirmPassword.getText().toString().trim());
                map.put("jingdu", Longitude);
                map.put("weidu", Latitude);
                map.put("unionId", getIntent().getStringExtra("unionId"));
                map.put("weChatNickName", getIntent().getStringExtra("weChatNickName"));
                map.put("topOpenId", getIntent().getStringExtra("pOpenId"));
                new RegisterModel().register(map, new ResultCallback() {
                    @Override
                    public void success(Object object) {
                        try {
                            // The "data" field is read as a string and parsed again, so j and the
                            // Gson User below are two separate parses of the same text.
                            JSONObject jsonObject = new JSONObject(object.toString());
                            JSONObject j = new JSONObject(jsonObject.getString("data"));
                            SharedPreferencesUtil util = new SharedPreferencesUtil(context, "config");
                            // The oss object is taken here, before it is removed from j, because
                            // OssManager still needs its endpoint and keys.
                            JSONObject oss = j.optJSONObject("oss");
                            // The oss block is stored apart from "info", as DES3.encode of its
                            // text under "OSS"; "info" then holds the account JSON without it, and
                            // other screens read it back as a User.
                            util.putString("OSS", DES3.encode(j.optString("oss")));
                            j.remove("oss");
                            util.putString("info", j.toString());
                            util.putBoolean("login", true);
                            util.putString("unionId", j.optString("unionId"));
                            util.putString("weChatNickName", j.optString("chatNickName"));
                            // Parsed from the original data string, which still contains oss,
                            // since removing it from j does not change jsonObject.
                            User user = new Gson().fromJson(jsonObject.getString("data"), User.class);
                            MyApplication.setUid(user.getUid());
                            MyApplication.setLgingId(user.getLoginId());
                            OssManager.getInstance().init(getApplicationContext(), oss.optString("endpoint"), oss.optString("accessKeyId"), oss.optString("accessKeySecret"));
                            MyApplication.bucketName = oss.optString("bucketName");
                            JPushInterface.resumePush(RegisterActivity.this);
                            // Runs setAlias on the main-thread handler 30 seconds after push is
                            // resumed, using the User captured here; the post is not cancelled
                            // when this screen finishes.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setAlias(user.getUid());
                                }
                            }, 30000);
                            // Both paths post LoginEvent; type "2" also closes
                            // WxloginActivity.con, while other types post ResultInfo(40) first and
                            // close only LoginActivity.con.
                            if (getIntent().getStringExtra("type").equals("2")) {
                                EventBus.getDefault().post(new LoginEvent());
                                WxloginActivity.con.finish();
                                LoginActivity.con.finish();
                            } else {
                                EventBus.getDefault().post(new ResultInfo(40));
                                EventBus.getDefault().post(new LoginEvent());
                                LoginActivity.con.finish();
                            }
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(ApiError apiError) {
                        ToastUtils.show(RegisterActivity.this, apiError.result);
                    }
                }, context);
                break;
        }
    }

    /**
     * Requests an SMS code for the entered phone with the fixed purpose "registration". The button
     * is greyed and the countdown started before the request goes out, so it shows at once; a
     * failure calls onFinish to end the countdown early.
     */
    public void phonecode() {
        HashMap<String, Object> map = new HashMap<>();
        String code = RegisterPhone.getText().toString().trim();
        RegisterVerificationCode.setBackgroundResource(R.drawable.drawable_code_1);
        RegisterVerificationCode.setTextColor(getResources().getColor(R.color.word9));
        mTimeCountUtil.start();
        map.put("phone", code);
        map.put("code", "registration");
        new RemoteApi().getRegisterCode(map, new ResultCallback() {
            @Override
            public void success(Object object) {
            }

            @Override
            public void fail(ApiError apiError) {
                ToastUtils.show(RegisterActivity.this, apiError.result);
                mTimeCountUtil.onFinish();
            }
        }, context);
    }

    /**
     * Set when the agreement dialog is accepted, and lasts only for this activity instance, not
     * across launches.
     */
    private boolean istrue = false;

    /**
     * Returns false with a toast at the first failing check, in this order: empty phone, then the
     * RegExp.isPhone test, then an empty code.
     */
    public boolean istrue() {
        if (RegisterPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if(RegExp.isPhone(RegisterPhone.getText().toString().trim())){
            ToastUtils.show(context,"注册手机号格式不正确！");
            return false;
        }
        if (VerificationCode.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Builds the agreement prompt: its accept button sets istrue and requests the code, while its
     * decline button only closes it, so the next code tap shows it again.
     */
    public void dialog_agreement() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        dialog.setContentView(view);
        // The back key may dismiss it but a tap outside does not; either way istrue is left
        // unchanged.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        TextView agreement_true = view.findViewById(R.id.agreement_true);
        TextView agreement_false = view.findViewById(R.id.agreement_false);
        TextView text_1 = view.findViewById(R.id.text_1);
        String text = "感谢您选择使用优选APP平台服务。在您使用优选APP平台前，建议您仔细阅读并遵守《优选APP用户服务协议》和《隐私政策》。";
        SpannableString spannableString = new SpannableString(text);
        // Each span opens User_agreementActivity, the first with type "1" and the second with "2",
        // so that screen receives which link was tapped.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, User_agreementActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops the default link colour and underline;
                // the colour then comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, User_agreementActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character indices into text with an exclusive end, so any edit to the
        // sentence before or inside the linked titles must move them to match.
        spannableString.setSpan(clickableSpan, 40, 53, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 54, 60, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#DB4663"));
        spannableString.setSpan(foregroundColorSpan, 40, 53, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DB4663")), 54, 60, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text_1.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        text_1.setMovementMethod(LinkMovementMethod.getInstance());
        agreement_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                istrue = true;
                phonecode();
            }
        });

        agreement_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Main-thread handler used for the delayed alias call; a message with what 1 carrying a User
     * logs its nickname and finishes the screen, and every message is reported as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.e("user", ((User) msg.obj).getNickName());
                finish();
            }
            return true;
        }
    });

}
