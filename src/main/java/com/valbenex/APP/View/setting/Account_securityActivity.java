/*
 * Shows the stored phone and WeChat binding of the signed-in user from the config preferences and
 * handles taps on its rows. Binding takes two steps: a tap sends a WeChat authorisation request
 * and sets waitingForWeChat, then the answer arrives as a ResultInfo on the EventBus and onEvent
 * forwards it to bindWeChat. Only a status of "1" writes the new unionId and nickname and
 * refreshes the row. The activity stays registered on the bus from onCreate to onDestroy.
 */
package com.valbenex.APP.View.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mylibrary.utils.Dialogs;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.lixue.aibei.autolayoutlib.AutoRelativeLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.View.login.Replace_phonenumberActivity;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 账号安全: shows the bound phone and the WeChat binding. The rows open the phone change and the
 * login password screens. The WeChat row asks WeChat for authorisation and binds the returned
 * account with Login/wxBindLoad; once bound, it offers to unbind (wxBindLoad with an empty unionId).
 */
public class Account_securityActivity extends BaseActivity {
    /**
     * The most recent instance; Setting_login_passwordActivity closes it after a password change.
     */
    public static Account_securityActivity contant;

    @BindView(R.id.account_sercurity_back)
    public ImageView account_sercurity_back;
    @BindView(R.id.phone_number)
    public AutoRelativeLayout phone_number;
    @BindView(R.id.Setting_login_password)
    public AutoRelativeLayout Setting_login_password;
    @BindView(R.id.Other_login)
    public AutoRelativeLayout Other_login;
    @BindView(R.id.bind)
    public TextView binds;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.weChatNickName)
    public TextView weChatNickName;
    @BindView(R.id.phone)
    public TextView phone;

    /**
     * Created in initView over the "config" preferences; the user JSON under "info" and the keys
     * "unionId" and "weChatNickName" are read and written through it.
     */
    private SharedPreferencesUtil share;
    /**
     * True from the WeChat request until its answer, so other ResultInfo posts are ignored.
     */
    private boolean waitingForWeChat = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contant = this;
        // From here until onDestroy every ResultInfo posted on the default bus reaches onEvent,
        // including posts made while no request is pending, hence the waitingForWeChat check.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        share = new SharedPreferencesUtil(this, "config");
        // Gson returns null for a missing or empty stored string, so with no saved user the phone
        // row is left unchanged.
        User user = new Gson().fromJson(share.getString("info"), User.class);
        if (user != null) {
            phone.setText(user.getPhone());
        }
        showWeChat();
    }

    @Override
    protected void initData() {
    }

    private void showWeChat() {
        // A missing or empty unionId counts as unbound, which is also how a finished unbind shows,
        // since it stores an empty unionId.
        if (TextUtils.isEmpty(share.getString("unionId"))) {
            weChatNickName.setText("微信");
            binds.setText("未绑定");
        } else {
            weChatNickName.setText(share.getString("weChatNickName"));
            binds.setText("已绑定");
        }
    }

    @OnClick({R.id.account_sercurity_back, R.id.phone_number, R.id.Setting_login_password, R.id.Other_login})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.account_sercurity_back:
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                break;
            case R.id.phone_number:
                startActivity(new Intent(this, Replace_phonenumberActivity.class));
                break;
            case R.id.Setting_login_password:
                startActivity(new Intent(this, Setting_login_passwordActivity.class));
                break;
            case R.id.Other_login:
                // A bound account goes straight to the unbind dialog; the WeChat install check
                // only guards a new binding.
                if (!TextUtils.isEmpty(share.getString("unionId"))) {
                    confirmUnbind();
                } else if (!MyApplication.wxAPI.isWXAppInstalled()) {
                    ToastUtils.show(this, "请先安装微信");
                } else {
                    // Set before sending so that an answer arriving right after sendReq is not
                    // dropped by onEvent.
                    waitingForWeChat = true;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The state field carries the request time in milliseconds.
                    req.state = String.valueOf(System.currentTimeMillis());
                    MyApplication.wxAPI.sendReq(req);
                }
                break;
        }
    }

    /**
     * The WeChat answer: msg is the nickname, id the unionId.
     */
    public void onEvent(ResultInfo info) {
        // A post with an empty id leaves the flag set, so a later post with an id can still
        // complete the binding.
        if (!waitingForWeChat || TextUtils.isEmpty(info.id)) {
            return;
        }
        waitingForWeChat = false;
        bindWeChat(info.id, info.msg);
    }

    private void confirmUnbind() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Title", "解除绑定");
        map.put("Msg", "确定解除与微信账号的绑定？");
        map.put("true", "确定");
        map.put("cancel", "取消");
        final Dialogs.ConfirmDialog dialog = new Dialogs.ConfirmDialog(this, R.style.Tips, map);
        dialog.setListener(new Dialogs.ConfirmDialog.ConfirmListener() {
            @Override
            public void Confirm() {
                dialog.dismiss();
                // Unbinding is a bind with empty unionId and nickname; on success those empty
                // values are stored and showWeChat falls back to the unbound text.
                bindWeChat("", "");
            }

            @Override
            public void Cancle() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds the WeChat account to the signed-in user; an empty unionId removes the binding.
     */
    private void bindWeChat(final String unionId, final String nickName) {
        // The user is read again from preferences at call time, so the request carries the
        // currently stored uid and LoginId.
        User user = new Gson().fromJson(share.getString("info"), User.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("unionId", unionId);
        map.put("weChatNickName", nickName);
        LoadingDialog.showDialogForLoading(this);
        new RemoteApi().wxBindLoad(map, new ResultCallback() {
            @Override
            public void success(Object data) {
                // Closed first in both paths so a parse failure below cannot leave it open.
                LoadingDialog.cancelDialogForLoading();
                try {
                    JSONObject object = new JSONObject(data.toString());
                    // Only status "1" changes the stored binding; any other status leaves it as it
                    // was but still shows the server message. Malformed JSON is only printed, with
                    // no toast.
                    if ("1".equals(object.getString("status"))) {
                        share.putString("unionId", unionId);
                        share.putString("weChatNickName", nickName);
                        showWeChat();
                    }
                    ToastUtils.show(Account_securityActivity.this, object.optString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(Account_securityActivity.this, error.result);
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        // Unregistered here to end the bus subscription taken in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
