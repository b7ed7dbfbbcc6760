/*
 * Reads the card extras, sets up the helpdesk SDK on first use, and then takes one of three paths.
 * If ChatClient is already signed in, it opens the chat at once. If no user is saved, it shows an
 * error. Otherwise it asks the app server for helpdesk credentials, signs ChatClient in with them
 * and opens the chat on success. Every failure goes through showError, which dismisses the dialog,
 * toasts and finishes, so the screen never stays open. The progress dialog exists only on the
 * network path, which is why dismissProgress checks for null.
 */
package com.valbenex.IM.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.valbenex.APP.Model.RegisterModel;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.IM.AppConfig;
import com.valbenex.IM.ChatHelper;
import com.valbenex.IM.ChatInfoFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 客服入口 (not the app's login screen): signs the chat client in with the user's helpdesk account,
 * which the server hands out at my/easemob (data.username / data.password), unless it already is,
 * then opens ChatActivity. Extras: img_selected (0 order card, 3 product card, 1 none), message_to
 * (1 pre-sales, 2 after-sales queue) and list (the card's fields, see ChatInfoFactory).
 */
public class LoginActivity extends Activity {

    private int selectedIndex;
    private int messageToIndex;
    private ArrayList<String> list;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default 1 means no card is sent, since ChatActivity acts only on 0, 3 and 4.
        selectedIndex = getIntent().getIntExtra("img_selected", 1);
        // The default 1 selects the pre-sales queue.
        messageToIndex = getIntent().getIntExtra("message_to", 1);
        // May be null; ChatActivity treats a missing list as empty.
        list = getIntent().getStringArrayListExtra("list");

        // The helpdesk SDK is set up on first use of the chat.
        if (AppConfig.getInstance() == null) {
            // AppConfig is initialised before ChatHelper, and toChatActivity reads the customer
            // account from AppConfig.
            AppConfig.init(getApplicationContext());
            ChatHelper.getInstance().init(getApplicationContext());
        }

        // Gson returns null for missing or empty saved JSON, and that null means no app login.
        User user = new Gson().fromJson(new SharedPreferencesUtil(this, "config").getString("info"), User.class);
        if (user != null) {
            // The chat shows the user's own avatar beside the messages the user sends.
            ChatFragment.headurl = user.getHeadUrl();
        }
        // The avatar is set before this check, so it applies whether or not the client is already
        // signed in.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            toChatActivity();
            return;
        }
        if (user == null) {
            showError("请先登录");
            return;
        }
        // The dialog is created only here, so dismissProgress on the other paths finds it null.
        progressDialog = ProgressDialog.show(this, null, "正在联系客服，请稍等...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("LoginId", user.getLoginId());
        new RegisterModel().loginEasemob(params, new ResultCallback() {
            @Override
            public void success(Object result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // Status "1" carries data.username and data.password. Any other status shows
                    // the server's msg.
                    if ("1".equals(object.optString("status"))) {
                        JSONObject data = object.getJSONObject("data");
                        login(data.getString("username"), data.getString("password"));
                    } else {
                        showError(object.optString("msg"));
                    }
                } catch (Exception e) {
                    // This covers unparsable JSON as well as missing data, username or password
                    // fields.
                    showError("客服连接失败");
                }
            }

            @Override
            public void fail(ApiError error) {
                showError(error.result);
            }
        }, this);
    }

    private void login(String username, String password) {
        ChatClient.getInstance().login(username, password, new Callback() {
            @Override
            public void onSuccess() {
                // runOnUiThread makes sure the dialog dismissal and the activity start happen on
                // the main thread, whatever thread the SDK answers on.
                runOnUiThread(() -> toChatActivity());
            }

            @Override
            public void onError(int code, String error) {
                // The SDK's error text is appended to the fixed prefix in the toast.
                runOnUiThread(() -> showError("客服登录失败：" + error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Message_to 2 goes to the after-sales queue, anything else to pre-sales. The bundle carries the
     * card to send.
     */
    private void toChatActivity() {
        dismissProgress();
        // For example, message_to 2 gives the "shouhou" queue titled 售后客服, while 1 or any other
        // value gives "shouqian" titled 售前客服.
        boolean afterSales = messageToIndex == 2;
        Bundle bundle = new Bundle();
        bundle.putInt("img_selected", selectedIndex);
        // ChatActivity reads img_selected and list back from this bundle to build the card.
        bundle.putStringArrayList("list", list);
        Intent intent = new IntentBuilder(this)
                .setTargetClass(ChatActivity.class)
                .setServiceIMNumber(AppConfig.getInstance().getCustomerAccount())
                .setVisitorInfo(ChatInfoFactory.getVisitorInfo())
                .setScheduleQueue(ChatInfoFactory.createQueueIdentityInfo(afterSales ? "shouhou" : "shouqian"))
                .setTitleName(afterSales ? "售后客服" : "售前客服")
                .setShowUserNick(true)
                .setBundle(bundle)
                .build();
        startActivity(intent);
        // Finishing here means that pressing back in the chat skips this entry screen.
        finish();
    }

    private void showError(String msg) {
        dismissProgress();
        ToastUtils.show(this, msg);
        // Every error path closes the screen, so the user returns to the caller.
        finish();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
