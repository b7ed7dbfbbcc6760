/*
 * A settings screen that sends each row's tap to another screen, clears the app cache after a
 * confirmation dialog, and logs the user out. ButterKnife.bind in onCreate fills the view fields
 * and routes every listed click to Onclick, and init then shows the current cache size. Logout
 * reads the stored user JSON from the "config" preferences and calls RemoteApi.quit. Only when the
 * reply's status is "1" does it log out the chat client, reset the stored login, stop push, open
 * the login screen, post a ResultInfo(3) event and finish. The static contant field exposes the
 * latest instance to other code.
 */
package com.valbenex.APP.View.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.address.AddressActivity;
import com.valbenex.APP.View.login.InviteRegistActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.APP.receiver.TagAliasOperatorHelper;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.DataCleanManager;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

public class UserSettingActivity extends BaseActivity {
    /**
     * Set to the activity itself in onCreate, so the anonymous dialog and network callbacks can
     * use it for intents, preferences and toasts.
     */
    private Context context;
    @BindView(R.id.AccountSecurity)
    public AutoRelativeLayout AccountSecurity;
    @BindView(R.id.SettingBack)
    public ImageView SettingBack;
    @BindView(R.id.UserAddress)
    public AutoRelativeLayout UserAddress;
    @BindView(R.id.AboutUs)
    public AutoRelativeLayout AboutUs;
    @BindView(R.id.ShareApp)
    public AutoRelativeLayout ShareApp;
    @BindView(R.id.Clear_cache)
    public AutoRelativeLayout Clear_cache;
    @BindView(R.id.Logout)
    public Button Logout;
    @BindView(R.id.UserInfo)
    public AutoRelativeLayout UserInfo;
    @BindView(R.id.CacheText)
    public TextView CacheText;
    /**
     * Filled only when logout is confirmed, by parsing the JSON string stored under "info" in the
     * "config" preferences; it supplies uid and LoginId to the quit request.
     */
    private User user;
    /**
     * Holds the most recently created instance, assigned in onCreate and never cleared in this
     * class, so other code can reach the live screen.
     */
    public static UserSettingActivity contant;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        contant = this;
        // Binding must come before init, because init writes to CacheText, which is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    /**
     * A single handler serves all eight clickable views and branches on the view id, so any new
     * clickable id must be added both to this annotation list and to the switch.
     */
    @OnClick({R.id.ShareApp,R.id.UserAddress, R.id.Logout, R.id.SettingBack, R.id.Clear_cache, R.id.AboutUs, R.id.AccountSecurity, R.id.UserInfo})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.SettingBack:
                // Closes the screen with the same slide-out-to-the-right animation the other
                // setting screens use when they close.
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                break;
            case R.id.UserInfo:
            Intent userinfo = new Intent();
            userinfo.setClass(context, UserInfomationActivity.class);
            startActivity(userinfo);
            break;
            case R.id.AccountSecurity:
                Intent security = new Intent();
                security.setClass(context, Account_securityActivity.class);
                startActivity(security);
                break;
            case R.id.AboutUs:
                Intent aboutus = new Intent();
                aboutus.setClass(context, About_usActivity.class);
                startActivity(aboutus);
                break;
            case R.id.Clear_cache:
                // The map carries the dialog text under the keys ConfirmDialog reads: "Msg" for
                // the body, "Title", "true" for the confirm button and "cancel" for the dismiss
                // button.
                final HashMap<String, Object> clear = new HashMap<>();
                clear.put("Msg", "是否立即清理已缓存的数据?");
                clear.put("Title", "缓存清除");
                clear.put("true", "清理");
                clear.put("cancel", "暂不清理");
                final Dialog dialogT = new Dialogs.ConfirmDialog(UserSettingActivity.this, R.style.Tips, clear);
                ((Dialogs.ConfirmDialog) dialogT).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        dialogT.dismiss();
                        // The dialog is dismissed first, then the cache is cleared. The label is
                        // set straight to "0.0B" rather than measured again, so it is the only
                        // refresh CacheText gets after init.
                        DataCleanManager.clearAllCache(UserSettingActivity.this);
                        CacheText.setText("0.0B");
                    }

                    @Override
                    public void Cancle() {
                        dialogT.dismiss();
                    }
                });
                dialogT.show();
                break;
            case R.id.ShareApp:
                Intent invi = new Intent(context, InviteRegistActivity.class);
                invi.putExtra("url", "http://baidu.com");
                startActivity(invi);
                break;
            case R.id.UserAddress:
                Intent addressset = new Intent();
                addressset.setClass(this, AddressActivity.class);
                startActivity(addressset);
                break;
            //退出登录
            case R.id.Logout:
                final HashMap<String, Object> dele = new HashMap<>();
                dele.put("Msg", "是否确认退出示例平台？");
                dele.put("Title", "退出！");
                dele.put("true", "确定");
                final Dialog dialog = new Dialogs.ConfirmDialog(UserSettingActivity.this, R.style.Tips, dele);
                ((Dialogs.ConfirmDialog) dialog).setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
                    @Override
                    public void Confirm() {
                        dialog.dismiss();
                        // The user is read again from preferences at confirm time, so the uid and
                        // LoginId sent are whatever is stored at that moment.
                        SharedPreferencesUtil config = new SharedPreferencesUtil(context, "config");
                        user = new Gson().fromJson(config.getString("info"),User.class);
                        HashMap<String, Object> parms = new HashMap<>();
                        parms.put("uid",user.getUid());
                        parms.put("LoginId",user.getLoginId());
                        // The activity is passed as the last argument so RemoteApi has a Context
                        // for the request; success gets the raw reply and fail gets an ApiError.
                        new RemoteApi().quit(parms,new ResultCallback() {
                            @Override
                            public void success(Object data) {
                                try {
                                    // The reply is parsed from its string form; status "1" means
                                    // the server accepted the logout, and any other status shows
                                    // the server's "msg" text and keeps the user logged in.
                                    JSONObject json = new JSONObject(data.toString());
                                    if (json.getString("status").equals("1")) {
                                        // The chat logout runs asynchronously and its callbacks
                                        // only log, so the local logout below goes ahead whatever
                                        // the chat result is.
                                        ChatClient.getInstance().logout(true,new com.hyphenate.helpdesk.callback.Callback(){
                                            @Override
                                            public void onSuccess() {
                                                Log.e("ddddddd","222222222");
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                Log.e("ddddddd","33333");
                                            }

                                            @Override
                                            public void onProgress(int i, String s) {
                                                Log.e("ddddddd","4444444");
                                            }
                                        });
                                        SharedPreferencesUtil config = new SharedPreferencesUtil(context, "config");
                                        // Setting "login" to false and emptying "info" makes later
                                        // reads of the "config" preferences see a logged-out user.
                                        config.putBoolean("login", false);
                                        config.putString("info", "");
                                        // The push alias is removed and push delivery stopped, so
                                        // this device stops getting messages meant for the user
                                        // who logged out.
                                        JPushInterface.deleteAlias(UserSettingActivity.this, 3);
                                        JPushInterface.stopPush(UserSettingActivity.this);
                                        Intent intent = new Intent();
                                        intent.setClass(context, LoginActivity.class);
                                        startActivityForResult(intent, 100);
                                        // The event is posted on the default EventBus so other
                                        // subscribed screens can react to the logout, and then
                                        // this screen finishes.
                                        EventBus.getDefault().post(new ResultInfo(3));
                                        finish();
                                    }else {
                                        ToastUtils.showAppContext(context, json.getString("msg"));
                                    }
                                }catch (Exception e){
                                // A parse error or a missing key is only printed: the screen stays
                                // open and the stored login is left as it was.
                                e.printStackTrace();
                                }
                            }

                            @Override
                            public void fail(ApiError error) {
                                // On a transport or API failure only a toast with the error text
                                // appears, and nothing local is changed.
                                ToastUtils.show(UserSettingActivity.this, error.result);
                            }
                        },UserSettingActivity.this);
                    }

                    @Override
                    public void Cancle() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Asks JPush to delete this device's alias, the same deleteAlias call the logout path makes;
     * the did argument is stored on a TagAliasBean as its alias.
     */
    public void deleteAlias(String did) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 2 = delete action
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias =  did;

        JPushInterface.deleteAlias(this, 3);
    }

    /**
     * Reads the formatted total cache size from DataCleanManager once at creation and shows it in
     * CacheText.
     */
    private void init() {
        try {
            CacheText.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            // cache size label stays unchanged on failure
        }
    }
}
