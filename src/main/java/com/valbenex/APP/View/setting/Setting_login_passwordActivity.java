/*
 * Changes the login password and then forces a new login. Save sends the current password, the new
 * password and the confirmation, with the stored user's uid and LoginId, through
 * RemoteApi.editPassword. A successful reply is posted to the handler, which shows the reply and
 * calls RemoteApi.quit. If quit returns status "1", it logs out the chat client, clears the saved
 * login state, closes this screen and two other settings screens, and opens LoginActivity.
 */
package com.valbenex.APP.View.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.View.login.LoginActivity;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.event.ResultInfo;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Setting_login_passwordActivity extends BaseActivity {

  @BindView(R.id.Setting_login_password_back)
  public ImageView Setting_login_password_back;
  @BindView(R.id.Setting_login_password_save)
  public Button Setting_login_password_save;
  @BindView(R.id.password)
  public EditText password;
  @BindView(R.id.newpassword)
  public EditText newpassword;
  @BindView(R.id.passwordtrue)
  public EditText passwordtrue;

  private Context context;
  /**
   * Loaded from the "config" preferences in onCreate and loaded again in the handler before quit
   * is sent.
   */
  private User user;

  /**
   * Bound to the looper of the thread that builds the activity; the editPassword success callback
   * posts here with what set to 1 and the raw reply as obj.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 1) {
        // The editPassword reply is shown as text only, and its status is not examined before quit
        // is sent.
        ToastUtils.showUnique(context, msg.obj.toString());
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context, "config");
        Gson gson = new Gson();
        user = gson.fromJson(sp.getString("info"), User.class);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("uid", user.getUid());
        maps.put("LoginId", user.getLoginId());
        RemoteApi api = new RemoteApi();
        api.quit(maps, new ResultCallback() {
          @Override
          public void success(Object result) {
            try {
              JSONObject error = new JSONObject(result.toString());
              if (error.getString("status").equals("1")) {
                {
                  // The chat logout is asynchronous and its callbacks only log; the local cleanup
                  // below does not wait for it.
                  ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback
                      .Callback() {
                    @Override
                    public void onSuccess() {
                      Log.e("ddddddd", "222222222");
                    }

                    @Override
                    public void onError(int i, String s) {
                      Log.e("ddddddd", "33333");
                    }

                    @Override
                    public void onProgress(int i, String s) {
                      Log.e("ddddddd", "4444444");
                    }
                  });
                  SharedPreferencesUtil sp = new SharedPreferencesUtil(context, "config");
                  // Sets login to false and empties info in the same store this class reads the
                  // user from.
                  sp.putBoolean("login", false);
                  sp.putString("info", "");
                  // Finishes the activities held in the static contant fields of
                  // UserSettingActivity and Account_securityActivity before LoginActivity is
                  // opened.
                  UserSettingActivity.contant.finish();
                  Account_securityActivity.contant.finish();
                  EventBus.getDefault().post(new ResultInfo(3));
                  Intent intent = new Intent();
                  intent.setClass(context, LoginActivity.class);
                  startActivity(intent);
                  finish();
                  // Leaves the callback right after this activity finishes itself; any other quit
                  // status goes to the else branch.
                  return;
                }
              } else {
                // With any other quit status, only the server's msg is shown and the user stays on
                // this screen.
                ToastUtils.showAppContext(context,error.getString("msg"));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void fail(ApiError info) {
            ToastUtils.show(Setting_login_passwordActivity.this, info.result);
          }
        }, context);
      }

      return true;
    }
  });

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    ButterKnife.bind(this);
    user = new Gson().fromJson(new SharedPreferencesUtil(context, "config").getString("info"), User.class);
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_login_password;
  }

  @OnClick({R.id.Setting_login_password_back, R.id.Setting_login_password_save})
  public void Onclick(View v) {
    switch (v.getId()) {
      case R.id.Setting_login_password_back:
        finish();
        break;
      case R.id.Setting_login_password_save:
        // The three fields are sent as typed, empty strings included; they are not compared or
        // checked for format here.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", user.getUid());
        map.put("LoginId", user.getLoginId());
        map.put("loginPwd", password.getText().toString());
        map.put("newPwd", newpassword.getText().toString());
        map.put("confirmPwd", passwordtrue.getText().toString());
        RemoteApi api = new RemoteApi();
        api.editPassword(map, new ResultCallback() {
          @Override
          public void success(Object result) {
            handler.sendMessage(Message.obtain(handler, 1, result));
          }

          @Override
          public void fail(ApiError info) {
            // An editPassword failure shows the error directly, and the handler, and so quit, is
            // never reached.
            ToastUtils.show(Setting_login_passwordActivity.this, info.result);
          }
        }, context);
    }
  }
}
