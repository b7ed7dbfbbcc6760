/*
 * Handles JPush broadcast intents by dispatching on the action. It logs the extras, registration
 * ids, received notifications and connection changes, and passes custom messages on to
 * processCustomMessage. When a notification is tapped, it builds an H5 url from the EXTRA JSON and
 * opens ForwardWebviewActivity. The whole dispatch sits in one try block, so any failure is logged
 * and the broadcast is otherwise dropped. printBundle renders every extra for the debug log,
 * expanding the EXTRA JSON key by key.
 */
package com.valbenex.APP.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.valbenex.APP.View.web.ForwardWebviewActivity;
import com.valbenex.Base.MyApplication;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Any exception ends handling and is logged: a null extras bundle, bad EXTRA JSON, or a failed
        // startActivity.
        try {
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Actions are compared constant-first, so a null action falls through to the final
            // else branch rather than throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the id extra is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // The intent is built on the application-wide context but started from the
                // receiver's context further down.
                Intent mIntent = new Intent(MyApplication.instance.getContext(), ForwardWebviewActivity.class);

                String params = bundle.getString("cn.jpush.android.EXTRA");
                // A notification with no EXTRA, or with no url inside it, opens nothing and simply
                // returns.
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                JSONObject mjsobj = new JSONObject(params);
                // optString gives an empty value when the url key is absent, and the check below
                // treats that as missing.
                String url = mjsobj.optString("url");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The relative url is prefixed with PATHH5 and tagged with env=android. For
                // example, a/b becomes PATHH5 + a/b?env=android, while a/b?x=1 becomes PATHH5 +
                // a/b?x=1&env=android.
                url = MyApplication.PATHH5 + url;
                if (url.contains("?")) {
                    url = url + "&env=android";
                } else {
                    url = url + "?env=android";
                }
                Log.e(TAG, "------" + url);
                // The activity receives type "1", the finished url, and the raw EXTRA JSON as
                // params.
                mIntent.putExtra("type", "1");
                mIntent.putExtra("url", url);
                mIntent.putExtra("params", bundle.getString("cn.jpush.android.EXTRA"));
                // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
                // removes any activities above an existing instance of the target in its task.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Writes one line per key. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a
        // boolean so that their typed values print, and all other keys use the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is skipped with an info log instead of producing a line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // A malformed EXTRA only logs an error here, so the debug dump does not abort
                // onReceive. Each JSON field becomes its own line under the EXTRA key.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
