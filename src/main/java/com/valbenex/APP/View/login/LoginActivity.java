/*
 * Drives the sign-in screen: a phone-and-password login through RemoteApi, a WeChat authorization
 * request, links to registration, password recovery and two agreement pages, and a prompt to open
 * location settings when no city is known. Both login paths finish with the same steps. They parse
 * the JSON reply, store the user data and an encoded copy of the "oss" block in the "config"
 * preferences, set the uid and login id on MyApplication, set up OssManager, resume push and
 * schedule setAlias 30 seconds later. EventBus delivers LoginSuccessEvent and ResultInfo to the
 * onEvent methods between onCreate and onDestroy. The type field links weChatAuth to the
 * ResultInfo handler.
 */
package com.valbenex.APP.View.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.mylibrary.utils.Dialogs.ConfirmDialog;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.setting.User_agreementActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.LoginSuccessEvent;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.DES3;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.ButtonUtils;
import com.valbenex.Base.utils.OssManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.PhoneRegister)
    public TextView PhoneRegister;
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static LoginActivity con;
    @BindView(R.id.login)
    public Button login;
    @BindView(R.id.wx_login)
    public Button wx_login;
    @BindView(R.id.UserPhoneAccount)
    public EditText UserPhoneAccount;
    @BindView(R.id.UserPassword)
    public EditText UserPassword;
    @BindView(R.id.retrieve_password)
    public TextView retrieve_password;
    @BindView(R.id.privacy)
    public TextView privacy;
    @BindView(R.id.policy)
    public TextView policy;
    private Context context;

    /**
     * Set to "1" by weChatAuth so that the next ResultInfo event runs the WeChat server login;
     * onEvent(ResultInfo) sets it back to an empty string each time it runs.
     */
    public String type = "";

    /**
     * Both base-class hooks are empty here; view binding and event registration happen in onCreate
     * instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        con = this;
        //绑定ButterKnife
        ButterKnife.bind(this);
        // Registers the onEvent methods below; the matching unregister in onDestroy stops the bus
        // from delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 点击事件的监听
     */
    @OnClick({R.id.PhoneRegister, R.id.login, R.id.retrieve_password, R.id.wx_login, R.id.privacy, R.id.policy})
    public void onViewClicked(View view) {
        // One Intent is created up front, and only the branches that start an activity fill it in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.wx_login:
                // WeChat login needs the WeChat app installed; otherwise a toast asks the user to
                // install it and no request is sent.
                if (!MyApplication.instance.wxAPI.isWXAppInstalled()) {
                    ToastUtils.show(this, "请先安装微信");
                    return;
                }
                weChatAuth();
                break;
            case R.id.privacy:
                intent.setClass(this, User_agreementActivity.class);
                // The agreement page receives type "1" for this button and "2" for the policy
                // button below; what each value shows is up to User_agreementActivity.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.policy:
                intent.setClass(this, User_agreementActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.retrieve_password:
                intent.setClass(context, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.PhoneRegister:
                // Registration needs a city from MyApplication; when it is empty the location
                // prompt is shown instead, and onActivityResult follows up once the settings
                // screen returns.
                if (TextUtils.isEmpty(MyApplication.getCity())) {
                    initGPS();
                    return;
                }
                intent.setClass(context, RegisterActivity.class);
                // Phone registration passes an empty unionId and type "1", so RegisterActivity
                // gets no WeChat link.
                intent.putExtra("unionId", "");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.login:
                String mobile_phone = UserPhoneAccount.getText().toString().trim();
                String password = UserPassword.getText().toString().trim();
                // Both values are already trimmed, so input made only of spaces counts as empty
                // and stops here with a toast.
                if (TextUtils.isEmpty(mobile_phone.trim()) || TextUtils.isEmpty(password.trim())) {
                    ToastUtils.show(this, "手机号或密码不能为空");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(UserPassword.getWindowToken(), 0);
                // The loading dialog is shown before the double-click check, so a rejected fast
                // second tap cancels it again before returning.
                LoadingDialog.showDialogForLoading(this, "登录中....", true);

                if (ButtonUtils.isFastDoubleClick()) {
                    LoadingDialog.cancelDialogForLoading();
                    return;
                }
                RemoteApi api = new RemoteApi();
                api.login(mobile_phone, password, new ResultCallback() {
                    @Override
                    public void success(Object result) {
                        try {
                            // A reply is accepted only when its "status" is the string "1"; any
                            // other status hides the loading dialog, shows the server's "msg" and
                            // leaves the user on this screen.
                            JSONObject object = new JSONObject(result.toString());
                            if (object.getString("status").equals("1")) {
                                JSONObject dataObject = new JSONObject(object.getString("data"));
                                SharedPreferencesUtil sp = new SharedPreferencesUtil(context, "config");
                                // The "oss" object is kept in a local variable, stored
                                // DES3-encoded under "OSS", then removed so that the "info" entry
                                // holds the rest of the data without it.
                                JSONObject oss = dataObject.optJSONObject("oss");
                                sp.putString("OSS", DES3.encode(dataObject.optString("oss")));
                                dataObject.remove("oss");
                                sp.putString("info", dataObject.toString());
                                sp.putBoolean("login", true);
                                sp.putString("unionId", dataObject.optString("unionId"));
                                sp.putString("weChatNickName", dataObject.optString("chatNickName"));

                                // The User is parsed from the original "data" string, which still
                                // contains "oss", because only the dataObject copy had that key
                                // removed.
                                User user = new Gson().fromJson(object.getString("data"), User.class);

                                MyApplication.setUid(user.getUid());
                                MyApplication.setLgingId(user.getLoginId());
                                // OssManager is set up from the endpoint and key values of the
                                // saved oss object; optJSONObject yields null when "oss" is
                                // absent, and the exception that follows is caught below.
                                OssManager.getInstance().init(getApplicationContext(), oss.optString("endpoint"), oss.optString("accessKeyId"), oss.optString("accessKeySecret"));
                                MyApplication.bucketName = oss.optString("bucketName");
                                JPushInterface.resumePush(LoginActivity.this);
                                // setAlias runs 30000 ms, that is 30 seconds, after login through
                                // the activity's handler; the Runnable keeps the parsed user until
                                // then.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setAlias(user.getUid());
                                    }
                                }, 30000);
                                // Both events reach every subscriber, this activity included: its
                                // own onEvent(LoginSuccessEvent) also calls finish, and
                                // onEvent(ResultInfo) does nothing unless type is "1".
                                EventBus.getDefault().post(new ResultInfo(40));
                                EventBus.getDefault().post(new LoginSuccessEvent());
                                LoginActivity.this.finish();
                                LoadingDialog.cancelDialogForLoading();
                            } else {
                                LoadingDialog.cancelDialogForLoading();
                                ToastUtils.showAppContext(context, object.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A malformed reply or a missing required field ends here; the
                            // exception is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ApiError error) {
                        // On a transport or API failure the loading dialog is hidden and the error
                        // text is shown as a toast.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.show(context, error.result);
                    }
                }, context);
                break;
        }
    }

    /**
     * 微信授权登陆
     */
    private void weChatAuth() {
        // Marks the pending login as WeChat so the next ResultInfo is treated as the authorization
        // result, then asks WeChat for the snsapi_userinfo scope.
        type = "1";
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds is used as the request state string.
        req.state = String.valueOf(System.currentTimeMillis());
        MyApplication.wxAPI.sendReq(req);
    }

    /**
     * Carries the delayed setAlias calls after login; a message with what 1 must carry a User in
     * obj, whose nickname is logged before the screen closes, and every message is reported as
     * handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                User user = (User) msg.obj;
                Log.e("user", String.valueOf(user.getNickName()));
                finish();
            }
            return true;
        }
    });

    /**
     * Any LoginSuccessEvent closes this screen, including the ones its own login paths post.
     */
    public void onEvent(final LoginSuccessEvent info) {
        finish();
    }

    /**
     * Runs the server-side WeChat login only when type is "1", sending info.id as unionId; the
     * reset of type at the end runs as soon as the request is started, not after its reply.
     */
    public void onEvent(final ResultInfo info) {
        if (type.equals("1")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("unionId", info.id);
            RemoteApi api = new RemoteApi();
            api.wxLogin(map, new ResultCallback() {
                @Override
                public void success(Object result) {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        // On status "1" the same storage and setup steps as the phone login run,
                        // and RESULT_OK is set for the caller before the screen finishes.
                        if (object.getString("status").equals("1")) {
                            JSONObject dataObject = new JSONObject(object.getString("data"));
                            SharedPreferencesUtil sp = new SharedPreferencesUtil(context, "config");
                            JSONObject oss = dataObject.optJSONObject("oss");
                            sp.putString("OSS", DES3.encode(dataObject.optString("oss")));
                            dataObject.remove("oss");
                            sp.putString("info", dataObject.toString());
                            sp.putBoolean("login", true);
                            sp.putString("unionId", dataObject.optString("unionId"));
                            sp.putString("weChatNickName", dataObject.optString("chatNickName"));

                            //登录成功后返回User对象，将返回的部分信息保存在本地
                            User user = new Gson().fromJson(object.getString("data"), User.class);
                            MyApplication.setUid(user.getUid());
                            MyApplication.setLgingId(user.getLoginId());
                            OssManager.getInstance().init(getApplicationContext(), oss.optString("endpoint"), oss.optString("accessKeyId"), oss.optString("accessKeySecret"));
                            MyApplication.bucketName = oss.optString("bucketName");
                            Log.e("---------unionId", info.id);
                            Intent intent = new Intent();
                            LoginActivity.this.setResult(RESULT_OK, intent);
                            EventBus.getDefault().post(new LoginSuccessEvent());

                            //推送设置
                            JPushInterface.resumePush(LoginActivity.this);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setAlias(user.getUid());
                                }
                            }, 30000);
                            LoginActivity.this.finish();
                        } else {
                            // Otherwise a confirm dialog shows the server message; confirming
                            // opens WxloginActivity with info.id as unionId and info.msg as
                            // nickname, and cancelling only closes the dialog.
                            HashMap<String, Object> map1 = new HashMap<>();
                            map1.put("Msg", object.getString("msg"));
                            map1.put("Title", "微信登录");
                            map1.put("true", "确定");
                            final Dialog dialog = new ConfirmDialog(context, R.style.Tips, map1);

                            ((ConfirmDialog) dialog).setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void Confirm() {
                                    Intent intent = new Intent();
                                    intent.setClass(context, WxloginActivity.class);
                                    intent.putExtra("unionId", info.id);
                                    intent.putExtra("weChatNickName", info.msg);
                                    LoginActivity.this.startActivity(intent);
                                    dialog.dismiss();
                                }

                                @Override
                                public void Cancle() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(ApiError error) {
                    // No loading dialog was shown for this path, so a failure only shows the error
                    // text.
                    ToastUtils.show(context, error.result);
                }
            }, context);
        }
        type = "";
    }

    /**
     * Builds a dialog that back presses and outside taps cannot close; "确定" opens the system
     * location settings with request code 0, and "取消" only dismisses it.
     */
    private void initGPS() {//定位
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示：");
        builder.setMessage("为了更好的为您服务，请您打开您的GPS或位置信息开关!");
        builder.setCancelable(false);
        builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //进入手机设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 0 is what onActivityResult checks for when the settings screen
                // returns.
                startActivityForResult(intent, 0);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //接收从定位界面返回的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 0 calls Location(), whatever resultCode the settings screen
        // returns.
        if (requestCode == 0) {
            //执行定位功能的代码
            Location();
        }
    }

}
