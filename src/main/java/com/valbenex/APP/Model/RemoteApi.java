/*
 * Sends the app's account, login, coupon, favorites, qualification, education, upload, WeChat, and
 * app-metadata requests, and reports every outcome through a ResultCallback. Each public method
 * creates a new ApiRequester with the caller's Context and an anonymous ApiListener. It then calls
 * requestJson with a URL, the caller's parameter map and a boolean flag, or requestWithMedia for
 * image uploads. The listener's postView either hands over the raw response string or parses it as
 * JSON and hands over the whole object or its "msg", "status" or "data" value. fail forwards the
 * ApiError unchanged, and only login checks its input before sending.
 */
package com.valbenex.APP.Model;

import android.content.Context;
import android.util.Log;

import com.example.mylibrary.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.View.view.LoadingDialog;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;
import com.valbenex.Base.RegExp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The class holds no per-call state: the URL fields are never reassigned in this class, and each
 * call builds its own requester and listener. Calls can therefore be made in any order on one
 * instance, and callers keep ownership of the parameter maps they pass in.
 */
public class RemoteApi {

    /**
     * These fields are read only by login and the methods from wxLogin onward. The other methods
     * embed their endpoints as string literals, so changing the host means editing both the fields
     * and those literals.
     */
    private String loginUrl = "https://api.shop.example/appinlet/Login/index";
    private String wxLoginUrl = "https://api.shop.example/appinlet/Login/wxLoad";
    private String wxBindUnloadUrl = "https://api.shop.example/appinlet/Login/wxBindUnload";
    private String wxBindLoadUrl = "https://api.shop.example/appinlet/Login/wxBindLoad";
    /**
     * Named grade, but it holds the userLink endpoint; only getUserLink reads it.
     */
    private String grade = "https://api.shop.example/appinlet/User/userLink";
    private String shareQrUrl = "https://api.shop.example/appinlet/User/shareQr";
    private String quitUrl = "https://api.shop.example/appinlet/Login/quit";
    private String getFilesUrl = "https://api.shop.example/appinlet/Upload/getFiles";
    private String changeSuperiorUrl = "https://api.shop.example/appinlet/Login/changeSuperior";
    private String topInfoUrl = "https://api.shop.example/appinlet/Login/topInfo";
    private String versionUrl = "https://api.shop.example/appinlet/version/index";
    private String getTagUrl = "https://api.shop.example/appinlet/Jpush/getTag";

    /**
     * Checks mobile and password before any network call, then sends them in a fresh map as
     * "phone" and "loginPwd". Each rejected check cancels the shared loading dialog and shows a
     * toast instead of calling the callback, so the callback fires neither success nor fail on
     * those paths. An empty mobile returns silently, with no toast and no dialog change.
     */
    public void login(String mobile, String password, ResultCallback callback, Context context) {
        Map<String, Object> bodyParams = new HashMap<>();
        // notEmpty calls isEmpty, so a null mobile throws NullPointerException here rather than
        // reaching a toast; a whitespace-only value counts as filled in.
        if(notEmpty(mobile)){
            if(!RegExp.isPhone(mobile)){
                if(notEmpty(password)){
                    if(!RegExp.isPassword(password)){
                        bodyParams.put("phone", mobile);
                        bodyParams.put("loginPwd", password);
                        new ApiRequester(context, new ApiListener() {
                            @Override
                            public void postView(String result) {
                                try {
                                    // The raw response string is passed on unparsed; the try block
                                    // only catches exceptions thrown by the callback itself, which
                                    // are printed and not rethrown.
                                    callback.success(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void fail(ApiError error) {
                                // The error reaches the caller before it is logged, so a callback
                                // that throws stops the log line from being written.
                                callback.fail(error);
                                Log.e(getClass().getSimpleName(), error.result);

                            }
                        }).requestJson(loginUrl, bodyParams, false);
                    }else{
                        // Rejection for a bad password format ("incorrect password format"); the
                        // dialog is closed here because no callback fires on this path.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.show(context, "密码格式不正确！");
                    }
                }else{
                    // Rejection for an empty password ("please enter password"); a null password
                    // would already have thrown inside notEmpty.
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtils.show(context, "请输入密码！");
                }
            }else{
                // Rejection for a bad phone format ("incorrect phone number format"), which is the
                // outer branch of the mobile checks.
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.show(context, "手机号格式不正确！");
            }
        }
    }

    /*修改昵称*/
    public void modifyNickname(Map<String, Object> bodyParams, ResultCallback callback, Context context)  {
        // Parses the body and passes the whole JSONObject. If the body is not valid JSON, the
        // JSONException is printed and neither success nor fail is called, so the caller gets no
        // answer.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Logs the full response at error level under the tag "json"; most of the
                    // parsing methods below repeat this.
                    Log.e("json", json.toString());
                    callback.success(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/appPort/modifyNickname", bodyParams, false);
    }

    //修改性别
    public void modifySex(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // Works the same way as modifyNickname: the whole JSONObject goes to success, and parse
        // failures are swallowed without a callback.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/appPort/modifySex", bodyParams, false);
    }

    /*修改头像*/
    public void modifyHeadPortrait(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    // Only the "msg" text reaches the caller, so every other response field is
                    // dropped. getString throws when the key is absent, which lands in the catch
                    // and skips the callback.
                    callback.success(json.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/appPort/modifyHeadPortrait", bodyParams, false);
    }

    //编辑密码
    public void editPassword(Map<String, Object> bodyParams, ResultCallback callback, Context context)  {
        // Success carries the "msg" string, a refusal goes to fail with it; a missing key skips
        // the callback, as in modifyHeadPortrait.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    // The status is read as a string and compared with "1". For example,
                    // {"status":"0","msg":"x"} produces an ApiError with code 0, and the return
                    // stops success from firing as well.
                    if (!json.getString("status").equals("1")) {
                        callback.fail(new ApiError(json.getString("msg"), 0));
                        return;
                    }
                    callback.success(json.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/accounts/editpass", bodyParams, false);
    }


    /*发送短信验证码*/
    public void sendSms(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Passes only the "msg" text, so if a refusal arrives through postView, the caller
        // receives it through success and cannot tell it apart by status.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/sendSms", bodyParams, false);
    }

    /*注册验证码*/
    public void getRegisterCode(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Same handling as sendSms but against the registration-code endpoint; only "msg" is
        // forwarded, and a missing key means no callback.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Register/getCode", bodyParams, false);
    }

    /*账号验证码*/
    public void getAccountCode(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    // Forwards the "status" value as a string instead of the message, so callers
                    // decide the outcome by comparing it themselves.
                    callback.success(json.getString("status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/accounts/getaccountcode", bodyParams, false);
    }

    //编辑手机号码
    public void editPhone(Map<String, Object> bodyParams, ResultCallback callback, Context context)  {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    // Forwards only "msg", like sendSms; parse errors and a missing key are
                    // printed and leave the callback uncalled.
                    callback.success(json.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/accounts/editphone", bodyParams, false);
    }

    //编辑支付密码
    public void editPayPassword(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Unlike the other account edits, the raw body goes to success unparsed and without a try
        // block, so an exception thrown by the callback propagates out of postView.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/accounts/editpaypass", bodyParams, false);
    }

    /**
     * Forwards the "data" value through getString, so the caller receives text, not a parsed
     * object, and must parse any nested structure again.
     */
    public void findPassword(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Login/findPwd", bodyParams, false);
    }

    //删除购物券
    public void deleteActiveVolume(Map<String, Object> bodyParams, ResultCallback callback, Context context){
        // Like getAccountCode, only the "status" string reaches the caller; no message text is
        // passed on.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json.getString("status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
                public void fail(ApiError error) {
                 callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Activevolume/activevolumedel", bodyParams, false);
    }

    /*购物券列表*/
    public void listActiveVolume(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // The raw list response is passed through unparsed; the try block guards only the
        // callback's own exceptions.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                    try {
                        callback.success(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Activevolume/activevolumelist", bodyParams, false);
    }

    //收藏列表
    public void collectList(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // The whole parsed JSONObject is delivered, so the caller reads the list and paging fields
        // directly.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Collect/collectList", bodyParams, false);
    }

    //批量删除收藏
    public void collectMulDelete(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Passes the raw response; the caller must parse it to learn whether the batch delete
        // succeeded.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    callback.success(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/Collect/collectMulDel", bodyParams, false);
    }

    /*获取用户认证*/
    public void getUserQualification(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // Delivers "data" as text, in the same way as findPassword, rather than the whole
        // response.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/User/userQualification", bodyParams, false);
    }

    /*获取实名认证状态*/
    public void getUserIdQualification(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Delivers the full JSONObject, not just "data", unlike getUserQualification just above.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/User/userIDQualification", bodyParams, false);
    }

    /**
     * Handled the same way as getUserIdQualification: the full parsed object goes to success, and
     * parse errors skip the callback.
     */
    public void getUserLicenseQualification(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json.toString());
                    callback.success(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/User/userLicenseQualification", bodyParams, false);
    }
    /*获取个人信息*/
    public void getUserMessage(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // Raw string to success; this is the only method in this block that passes true as
        // requestJson's last argument, unlike its neighbours.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {

                try {
                    callback.success(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/user/userMessage", bodyParams, true);
    }

    /**
     * Hands "data" on as text; json+"" in the log line is just string conversion and matches
     * json.toString().
     */
    public void getEducationIndex(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json+"");
                    callback.success(json.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/education/index", bodyParams, false);
    }

    /**
     * Same pattern as getEducationIndex against the list endpoint; the paging parameters come
     * entirely from the caller's map.
     */
    public void getEducationList(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json+"");
                    callback.success(json.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/education/lists", bodyParams, false);
    }

    /**
     * Same pattern again for the detail endpoint; a response without "data" ends in the catch with
     * no callback.
     */
    public void getEducationDetail(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Log.e("json", json+"");
                    callback.success(json.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/education/detail", bodyParams, false);
    }
    /**
     * Unlike the other education calls, this one does not log the response before extracting
     * "data".
     */
    public void getEducationRecommend(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    callback.success(json.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson("https://api.shop.example/appinlet/education/recommend", bodyParams, false);
    }

    /*图片上传*/
    public void uploadImages(List<LocalMedia> medias, String params, ResultCallback callback, Context context) {
        // Sends the selected media through requestWithMedia, with params as a single string rather
        // than a map. The response is logged and then passed through raw, with no try block around
        // the callback.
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
        }).requestWithMedia("https://api.shop.example/appinlet/haowu/api_upload_images", params,medias,true);
    }

    /*微信第三方登入*/
    public void wxLogin(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // WeChat login passes the raw body straight through; from here to getFiles, every method
        // passes true as the final requestJson argument.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(wxLoginUrl, bodyParams, true);
    }

    /**
     * Same raw pass-through as wxLogin, posted to the unbind endpoint held in wxBindUnloadUrl.
     */
    public void wxBindUnload(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(wxBindUnloadUrl, bodyParams, true);
    }

    //微信绑定
    public void wxBindLoad(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // Same raw pass-through as wxLogin, posted to the bind endpoint held in wxBindLoadUrl.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(wxBindLoadUrl, bodyParams, true);
    }
    //获取分享二维码
    public void getShareQr(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // The caller receives the share-QR response as unparsed text and extracts the image or
        // link itself.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(shareQrUrl, bodyParams, true);
    }
    /**
     * Sends the quit request and passes the raw reply on; this method clears no local session
     * data.
     */
    public void quit(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(quitUrl, bodyParams, true);
    }

    /*获取用户链接*/
    public void getUserLink(Context context, HashMap<String ,Object> bodyParams, ResultCallback callback) {
        // The parameter order differs from every other method (Context first), and the map must be
        // a HashMap, so callers cannot pass a plain Map here.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(grade, bodyParams, true);
    }


    /**
     * Raw pass-through of the file listing to the caller, with no parsing or logging.
     */
    public void getFiles(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                    callback.success(result);

            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(getFilesUrl, bodyParams, true);
    }

    /*更换上级*/
    public void changeSuperior(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // From here to the end, the methods pass false as the final argument and forward the raw
        // body unchanged.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(changeSuperiorUrl, bodyParams, false);
    }

    /*获取置顶信息*/
    public void getTopInfo(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Top-info response goes to the caller unparsed; callback exceptions are not caught on
        // this path.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(topInfoUrl, bodyParams, false);
    }

    /*获取app版本*/
    public void getVersion(Map<String, Object> bodyParams,  ResultCallback callback, Context context) {
        // Returns the version response raw, so any comparison with the installed version happens
        // in the caller.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(versionUrl, bodyParams, false);
    }
    /*获取推送标签*/
    public void getTag(Map<String, Object> bodyParams, ResultCallback callback, Context context) {
        // Push-tag response is passed through raw, like the other metadata calls above.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(getTagUrl, bodyParams, false);
    }

    /**
     * Throws NullPointerException for null input instead of returning false, and treats
     * whitespace-only strings as not empty; login is its only caller here.
     */
    private boolean notEmpty(String data) {
        return !data.isEmpty();
    }
}
