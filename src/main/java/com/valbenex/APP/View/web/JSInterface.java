/*
 * Bridges JavaScript in an X5 web view to native screens and actions. The page calls pipeline with
 * a JSON string whose eventname field picks one branch. Each branch opens an activity, copies
 * text, downloads images, starts a share, reads or writes the "config" preferences, posts an
 * EventBus event or writes into the page's localStorage. Most screens are started from
 * MainActivity.stance. The toauthen branch calls RemoteApi asynchronously and hands the result to
 * the Handler, which reads its status and picks the screen, while the Callback tells the hosting
 * fragment about a refreshflag sent with a newpage event.
 */
package com.valbenex.APP.View.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.IDdiscern.DiscernActivity;
import com.valbenex.APP.View.IDdiscern.Real_nameActivity;
import com.valbenex.APP.View.IDdiscern.Submit_idActivity;
import com.valbenex.APP.View.Integral.MyIntegralActivity;
import com.valbenex.APP.View.MainActivity;
import com.valbenex.APP.View.classify.ProductListActivity;
import com.valbenex.APP.View.classify.ProductShopSearchActivity;
import com.valbenex.APP.View.details.DetailpageActivity;
import com.valbenex.APP.View.discover.FindeditActivity;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.View.setting.UserInfomationActivity;
import com.valbenex.APP.View.setting.UserSettingActivity;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.MyApplication;
import com.valbenex.Base.utils.ButtonUtils;
import com.valbenex.Base.utils.DownloadImg;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.Base.utils.WxshareUtil;
import com.valbenex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class JSInterface {

    /**
     * Web view that cleanvolume writes back into; only the two-argument constructor sets it.
     */
    private X5WebView wv;
    /**
     * Receives the refreshflag of newpage events; when null, the flag is ignored.
     */
    private Callback mCallback;


    public JSInterface(X5WebView wv, Callback callback) {
        this.wv = wv;
        mCallback = callback;
    }

    /**
     * Leaves wv and mCallback null, so newpage skips the refreshflag check.
     */
    public JSInterface() {

    }

    /**
     * Built with only a callback, so it runs on the looper of the thread that constructs this
     * JSInterface; toauthen routes RemoteApi results through it so screens are started there.
     * Message what 10 shows msg.obj as a toast, and what 1 treats msg.obj as JSON and routes on
     * its status field.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 10:
                    String obj0 = (String) msg.obj;
                    ToastUtils.show(MainActivity.stance, obj0);
                    break;
                case 1:
                    try {
                        // msg.obj is read through toString, and that same full text is forwarded
                        // as the data extra to Real_nameActivity and DiscernActivity.
                        JSONObject jo = new JSONObject(msg.obj.toString());
                        // getString throws JSONException when status is missing, so the catch
                        // below logs it and no screen opens; a status outside the listed cases
                        // also opens nothing.
                        String status = jo.getString("status");

                        switch (status) {

                            // Statuses 0 and 3 both open Submit_idActivity and differ only in the
                            // shenhe extra: 0 sends "0" and 3 sends "1".
                            case "0":
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.stance, Submit_idActivity.class);
                                intent.putExtra("shenhe", "0");
                                MainActivity.stance.startActivity(intent);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                            case "3":
                                Intent intent1 = new Intent();
                                intent1.setClass(MainActivity.stance, Submit_idActivity.class);
                                intent1.putExtra("shenhe", "1");
                                MainActivity.stance.startActivity(intent1);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;
                            // Statuses 1 and 4 open Real_nameActivity with the whole response, and
                            // -1 and 2 open DiscernActivity the same way.
                            case "1":
                                Intent intent2 = new Intent();
                                intent2.setClass(MainActivity.stance, Real_nameActivity.class);
                                intent2.putExtra("data", msg.obj.toString());
                                MainActivity.stance.startActivity(intent2);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;

                            case "4":
                                Intent intent3 = new Intent();
                                intent3.setClass(MainActivity.stance, Real_nameActivity.class);
                                intent3.putExtra("data", msg.obj.toString());
                                MainActivity.stance.startActivity(intent3);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                                break;

                            case "-1":
                            case "2":

                                Intent intent5 = new Intent();
                                intent5.setClass(MainActivity.stance, DiscernActivity.class);
                                intent5.putExtra("data", msg.obj.toString());
                                MainActivity.stance.startActivity(intent5);
                                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);

                                break;


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return true;
        }
    });


    /**
     * The page reaches this as appobj.pipeline and passes a JSON object such as
     * {"eventname":"togooddetail","gid":"12","gtype":2}. Unknown names are logged, and any
     * exception from a branch is caught and logged at the end, so a bad payload only ends the
     * call.
     */
    @JavascriptInterface
    public void pipeline(final String data) {

        // Calls that ButtonUtils.isFastDoubleClick reports as a rapid repeat are dropped before
        // parsing.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }

        Log.e(getClass().getSimpleName(), "pipeline()---  data:" + data);


        try {
            JSONObject obj = new JSONObject(data);
            // optString returns an empty string for an absent field, so a payload without
            // eventname falls through to the final else.
            String strEventName = obj.optString("eventname");
            if ("toScore".equals(strEventName)) {
                Intent intent = new Intent();
                intent.setClass(MyApplication.instance.getContext(), MyIntegralActivity.class);
                MainActivity.stance.startActivity(intent);
            } else if ("toCollect".equals(strEventName)) {
                ToastUtils.show(MyApplication.instance.getContext(), "data");
            } else if ("newpage".equals(strEventName)) {

                // The url field is appended to MyApplication.PATHH5, so the page sends a path
                // relative to that base, and an absent url opens the base itself.
                Intent intent = new Intent(MainActivity.stance, ForwardWebviewActivity.class);
                String url = obj.optString("url");
                if (mCallback != null) {
                    String refreshflag = obj.optString("refreshflag");
                    // Only the exact string "true" reaches the callback; the hosting fragment
                    // keeps it and reloads its page when a ResultInfo of type 70 arrives.
                    if (!TextUtils.isEmpty(refreshflag) && "true".equals(refreshflag)) {
                        mCallback.setParams(refreshflag);
                    }

                }
                intent.putExtra("url", MyApplication.PATHH5 + url);
                MainActivity.stance.startActivity(intent);
                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            } else if ("togooddetail".equals(strEventName)) {

                Intent intent = new Intent(MainActivity.stance, DetailpageActivity.class);
                // gid becomes the id extra, bindId and type are fixed, and optInt gives gtype 0
                // when it is absent.
                intent.putExtra("id", obj.optString("gid"));
                intent.putExtra("bindId", "0");
                intent.putExtra("type", 0);
                intent.putExtra("gtype", obj.optInt("gtype"));
                MainActivity.stance.startActivity(intent);
            } else if ("totlclass".equals(strEventName)) {
                Intent intent = new Intent(MainActivity.stance, ProductListActivity.class);
                intent.putExtra("classId", obj.optString("classid"));
                intent.putExtra("className", obj.optString("classname"));
                MainActivity.stance.startActivity(intent);
            } else if ("tosearch".equals(strEventName)) {
                Intent intent = new Intent(MainActivity.stance, ProductShopSearchActivity.class);
                MainActivity.stance.startActivity(intent);
            } else if ("copyinfo".equals(strEventName)) {
                String info = obj.optString("info");
                final JSONArray array = obj.optJSONArray("download");
                // Text is copied only when info has non-whitespace content, and the copy toast
                // shows only when no images came with it.
                if (!TextUtils.isEmpty(info.trim())) {
                    ClipboardManager cmb = (ClipboardManager) MainActivity.stance.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData textCd = ClipData.newPlainText("hwContent", info);
                    cmb.setPrimaryClip(textCd);
                    if (array == null || array.length() == 0)
                        ToastUtils.show(MainActivity.stance, "链接复制成功~");
                }

                if (array != null && array.length() > 0) {
                    ToastUtils.show(MainActivity.stance, "图片下载成功~");
                    // Downloads start on the main looper 200 ms later; each array element is
                    // turned into a string and handed to DownloadImg.download, so
                    // ["a.jpg","b.jpg"] gives two calls.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < array.length(); i++) {
                                DownloadImg.download(array.opt(i).toString());
                            }
                        }
                    }, 200);
                }


            } else if ("tosettings".equals(strEventName)) {
                // The logged-in user is stored as JSON under info in the config preferences; Gson
                // maps it to User so the head image URL and nickname can be passed on.
                SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                String info0 = share.getString("info");
                User user = new Gson().fromJson(info0, User.class);

                Intent intent = new Intent();
                intent.setClass(MainActivity.stance, UserSettingActivity.class);
                intent.putExtra("headUrl",user.getHeadUrl());
                intent.putExtra("nickName",user.getNickName());
                MainActivity.stance.startActivity(intent);
                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);

            } else if ("tomyinfo".equals(strEventName)) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.stance, UserInfomationActivity.class);
                MainActivity.stance.startActivity(intent);
                MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            } else if ("sharefriend".equals(strEventName)) {

                String sharetitle = obj.optString("sharetitle");
                String sharecontent = obj.optString("sharecontent");
                // A default is built only when sharetitle is empty. The nickname is prefixed when
                // known, and sharecontent is replaced even if the page sent one, while shareurl
                // and shareimg always come from the payload.
                if (TextUtils.isEmpty(obj.optString("sharetitle"))) {

                    SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                    String info0 = share.getString("info");
                    User user = new Gson().fromJson(info0, User.class);
                    if (user != null && !TextUtils.isEmpty(user.getNickName()))
                        sharetitle = user.getNickName() + "发了一个超赞的状态，快点进来看！";
                    else
                        sharetitle = "发了一个超赞的状态，快点进来看！";
                    sharecontent = "点我吧";
                }
                // sharefriend and sharespace differ only in the boolean second argument to
                // WxshareUtil, and sharespace applies no defaults.
                new WxshareUtil(MainActivity.stance, false, sharetitle, obj.optString("shareurl"), sharecontent, obj.optString("shareimg"));
            } else if ("sharespace".equals(strEventName)) {
                new WxshareUtil(MainActivity.stance, true, obj.optString("sharetitle"), obj.optString("shareurl"), obj.optString("sharecontent"), obj.optString("shareimg"));
            } else if ("tologin".equals(strEventName)) {
                Intent intent = new Intent(MainActivity.stance, LoginActivity.class);
                MainActivity.stance.startActivity(intent);
            } else if ("callservice".equals(strEventName)) {

                SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                // Without login, LoginActivity starts for a result with request code 100; with
                // login, the LoginActivity in the IM package opens with an empty image list and
                // fixed img_selected and message_to extras.
                boolean isLogin = share.getBoolean("login");
                Intent intent = new Intent();
                if (!isLogin) {
                    intent.setClass(MainActivity.stance, LoginActivity.class);
                    MainActivity.stance.startActivityForResult(intent, 100);

                } else {
                    List<String> imgs = new ArrayList<>();
                    intent.putExtra("img_selected", 1);
                    intent.putExtra("message_to", 2);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgs);
                    intent.setClass(MainActivity.stance, com.valbenex.IM.ui.LoginActivity.class);
                    MainActivity.stance.startActivity(intent);
                    MainActivity.stance.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
                }

            } else if ("toauthen".equals(strEventName)) {
                SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                String info0 = share.getString("info");
                User user = new Gson().fromJson(info0, User.class);

                // The request needs both a stored user and a non-empty uid; otherwise a toast asks
                // the user to log in and no request is made.
                if (user == null || TextUtils.isEmpty(user.getUid())) {
                    ToastUtils.show(MainActivity.stance, "请先登录再进行实名认证");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("uid", user.getUid());
                params.put("LoginId", user.getLoginId());
                RemoteApi remoteApi = new RemoteApi();
                // On success the raw result goes to the handler as what 1, which opens the screen
                // matching its status; on failure the ApiError text is shown as a toast.
                remoteApi.getUserQualification(params, new ResultCallback() {
                    @Override
                    public void success(Object result) {

                        handler.sendMessage(Message.obtain(handler, 1, result));
                    }

                    @Override
                    public void fail(ApiError error) {
                        ToastUtils.show(MainActivity.stance, error.result);
                    }
                }, MainActivity.stance);


            } else if ("refreshcart".equals(strEventName)) {
                EventBus.getDefault().post(new ResultInfo(75));
            } else if ("tofindedit".equals(strEventName)) {
                Intent intent = new Intent(MainActivity.stance, FindeditActivity.class);
                MainActivity.stance.startActivity(intent);
            } else if ("cleanvolume".equals(strEventName)) {
                // After 100 ms on the main looper, the stored user JSON is written into the page's
                // localStorage under userinfo. JSONObject.quote makes it an escaped JavaScript
                // string literal, so {"a":1} becomes "{\"a\":1}". Below KitKat nothing is written.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");
                        String info = share.getString("info");
                        String cjs = "window.localStorage.setItem('userinfo'," + JSONObject.quote(info) + ");";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            wv.evaluateJavascript(cjs, null);
                        }
                    }
                }, 100);
            } else if ("edituserinfo".equals(strEventName)) {
                // Replaces the stored user JSON that the other branches read back, but only when
                // userinfo is non-empty; an empty or absent value keeps the old one.
                SharedPreferencesUtil share = new SharedPreferencesUtil(MainActivity.stance, "config");

                String userinfo = obj.optString("userinfo");
                if (!TextUtils.isEmpty(userinfo)) {
                    share.putString("info", userinfo);
                }


            } else {
                Log.e(getClass().getSimpleName(), "no correct eventName");
            }


        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "pipeline() failed", e);
        }
    }

    /**
     * The page host implements this to receive the refreshflag of newpage events, and only "true"
     * is ever passed.
     */
    public interface Callback {
        void setParams(String refreshflag);
    }
}
