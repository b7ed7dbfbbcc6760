/*
 * Lets the user edit their nickname and submit it to the server. onCreate pre-fills the field from
 * the "nickname" intent extra. Save checks the text against a pattern, reads the stored user from
 * the "config" preferences and sends the name with the user's uid and LoginId through RemoteApi. A
 * successful reply goes to the handler, which on status "1" returns the name to the caller as an
 * activity result and closes the screen.
 */
package com.valbenex.APP.View.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Modify_nicknameActivity extends BaseActivity {

  @BindView(R.id.modify_nickname_back)
  public ImageView modify_nickname_back;
  @BindView(R.id.save)
  public Button save;
  @BindView(R.id.Nickname)
  public EditText Nickname;
  private Context context;

  /**
   * Has no explicit Looper, so it runs on the thread that builds the activity; success replies are
   * posted here so the result and toast work happens on that thread.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 1) {
        try {
          // msg.obj is the raw reply; if "status" or "msg" is missing, getString throws and the
          // exception is only printed.
          JSONObject json = new JSONObject(msg.obj.toString());
          if (json.getString("status").equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Reads the field again when the reply arrives, so the returned name is what the field
            // holds at that moment.
            bundle.putString("nickname", Nickname.getText().toString());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
          }
          // The server's msg is shown whether or not status was "1".
          ToastUtils.show(context, json.getString("msg"));

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      return true;
    }
  });

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    ButterKnife.bind(this);
    Nickname.setText(getIntent().getStringExtra("nickname"));
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_nickname;
  }

  @OnClick({R.id.modify_nickname_back, R.id.save})
  public void Onclick(View v) {
    switch (v.getId()) {
      case R.id.modify_nickname_back:
        finish();
        break;
      case R.id.save:
        String nickname = Nickname.getText().toString();

        // Accepts one or more ASCII letters, digits, underscores or CJK ideographs U+4E00 to
        // U+9FA5: "abc_12" passes, while "" and "a b" fail.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5_]+$");
        Matcher matcher = pattern.matcher(nickname);
        if (matcher.matches()) {
          SharedPreferencesUtil sp = new SharedPreferencesUtil(context, "config");
          Gson gson = new Gson();
          // The "info" preference holds the logged-in user as JSON.
          User user = gson.fromJson(sp.getString("info"), User.class);
          Map<String, Object> map = new HashMap<>();
          map.put("nickName", Nickname.getText().toString());
          map.put("uid", user.getUid());
          map.put("LoginId", user.getLoginId());
          RemoteApi api = new RemoteApi();
          api.modifyNickname(map, new ResultCallback() {
            @Override
            public void success(Object result) {
              handler.sendMessage(Message.obtain(handler, 1, result));
            }

            @Override
            public void fail(ApiError info) {
              // Failures are shown straight from the callback, not through the handler.
              ToastUtils.show(Modify_nicknameActivity.this, info.result);
            }
          }, context);
        } else {
          ToastUtils.show(this, "输入格式不正确");
          return;
        }
        break;
    }
  }
}
