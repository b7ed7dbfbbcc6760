package com.valbenex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.mylibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valbenex.APP.Model.ApiRequester;
import com.valbenex.APP.Model.ModelCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * WeChat hands its sign-in and share answers to this screen. A granted sign-in's code is traded
 * with WeChat's web API for the user's unionid and nickname, which go to the waiting login screen
 * as ResultInfo(nickname, unionId); it then signs in at Login/wxLoad. Every other answer just
 * closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.WECHAT_APPID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            // Cancelled or denied: the login screen keeps waiting for another try.
            ToastUtils.show(this, "微信授权失败");
            finish();
        }
    }

    /** Trades the sign-in code for an access token and the user's openid. */
    private void getAccessToken(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", MyApplication.WECHAT_APPID);
        params.put("secret", APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        ApiRequester.post2(this, "https://api.weixin.qq.com/sns/oauth2/access_token", params, true, new ModelCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    getUserInfo(object.getString("access_token"), object.getString("openid"));
                } catch (Exception e) {
                    loginFailed();
                }
            }

            @Override
            public void fail(ApiError error) {
                loginFailed();
            }
        });
    }

    /** Reads the user's unionid and nickname and hands them to the login screen. */
    private void getUserInfo(String accessToken, String openId) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        ApiRequester.post2(this, "https://api.weixin.qq.com/sns/userinfo", params, true, new ModelCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    EventBus.getDefault().post(new ResultInfo(object.optString("nickname"), object.getString("unionid")));
                    finish();
                } catch (Exception e) {
                    loginFailed();
                }
            }

            @Override
            public void fail(ApiError error) {
                loginFailed();
            }
        });
    }

    private void loginFailed() {
        ToastUtils.show(this, "微信登录失败");
        finish();
    }
}
