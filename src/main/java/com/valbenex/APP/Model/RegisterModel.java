/*
 * Sends a registration request after checking the form fields in params, and separately calls the
 * easemob endpoint. register runs isNull first and sends the request only when it returns true. If
 * a check fails, a toast names the first problem, no request is sent and the callback is never
 * invoked. loginEasemob sends its params with no checks. Both methods log the response under the
 * tag json before forwarding it.
 */
package com.valbenex.APP.Model;

import android.content.Context;
import android.util.Log;

import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.Base.RegExp;

import java.util.HashMap;

public class RegisterModel {

    /**
     * These URL fields are package-private and not final, so code in this package can reassign
     * them before a request is made.
     */
    String registerUrl = "https://api.shop.example/appinlet/Register/index";//注册
    String easemobUrl = "https://api.shop.example/appinlet/my/easemob";//环信

    public void register(HashMap<String, Object> params, ResultCallback callback, Context context) {

        // A failed check returns without calling callback.fail, so the caller learns of the
        // failure only through the toast.
        if (isNull(params, context)) {
            new ApiRequester(context, new ApiListener() {
                @Override
                public void postView(String result) {
                    Log.e("json", result);
                    callback.success(result);

                }

                @Override
                public void fail(ApiError error) {
                    callback.fail(error);

                }
            }).requestJson(registerUrl, params, false);
        }
    }

    /**
     * No validation is done here; params go straight to easemobUrl.
     */
    public void loginEasemob(HashMap<String, Object> params, ResultCallback callback, Context context){
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                Log.e("json", result);
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(easemobUrl, params, false);
    }

    /**
     * Takes a non-null string; an empty string gives false.
     */
    private boolean notEmpty(String string) {
        return !(string.isEmpty());
    }

    //注册非空验证
    private boolean isNull(HashMap<String, Object> params, Context context) {
        String phone = params.get("phone").toString();
        if (notEmpty(phone)) {

            // A non-empty phone is rejected when RegExp.isPhone returns true. The code and
            // password checks below use isAutoCode and isPassword the same way.
            if (RegExp.isPhone(phone)) {
                ToastUtils.show(context, "注册手机号格式不正确！");
                return false;

            }
        } else {
            ToastUtils.show(context, "请输入注册手机号！");
            return false;
        }
        String validationCode = params.get("validationCode").toString();
        if (notEmpty(validationCode)) {
            if (RegExp.isAutoCode(validationCode)) {
                ToastUtils.show(context, "验证码格式不正确！");
                return false;

            }

        } else {
            ToastUtils.show(context, "请输入验证码！");
            return false;
        }

        String pwd = params.get("pwd").toString();
        if (notEmpty(pwd)) {
            if (RegExp.isPassword(pwd)) {
                ToastUtils.show(context, "密码为6-12位数字、字母、下划线格式！");
                return false;

            }
        } else {
            ToastUtils.show(context, "请输入密码！");
            return false;
        }
        String pwdAgain = params.get("pwdAgain").toString();
        if (notEmpty(pwdAgain)) {
            // Exact equals against pwd, which has already passed its checks: for example, abc123
            // against abc124 shows the mismatch toast. An empty confirmation gets the
            // enter-confirmation toast instead, because the empty check comes first.
            if (!pwdAgain.equals(pwd)) {
                ToastUtils.show(context, "两次密码输入不一致！");
                return false;

            }
        } else {
            ToastUtils.show(context, "请输入确认密码！");
            return false;
        }
        return true;
    }

}
