/*
 * Sets a payment password for the stored user. Save first rejects empty fields, then applies
 * RegExp.isPassword to both entries, and otherwise sends them with the user's uid and LoginId
 * through RemoteApi.editPayPassword. When the reply has status 1, the screen stores
 * "PAY_PASSWORD_CONTENT" as "1" in the "config" preferences, shows a confirmation and closes.
 */
package com.valbenex.APP.View.setting;

import android.content.Context;
import android.os.Bundle;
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
import com.valbenex.APP.Model.bean.User;
import com.valbenex.APP.Model.RemoteApi;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.RegExp;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Setting_payment_password2Activity extends BaseActivity {

  @BindView(R.id.Setting_Payment_Password_back)
  public ImageView Setting_Payment_Password_back;
  @BindView(R.id.Setting_payment_password_save)
  public Button Setting_payment_password_save;
  @BindView(R.id.password)
  public EditText password;
  @BindView(R.id.passwordtrue)
  public EditText passwordtrue;

  private Context context;
  /**
   * Read from the "info" JSON in "config" in onCreate; its uid and LoginId go with each request.
   */
  private User user;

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
    return R.layout.activity_setting_payment_password;
  }

  @OnClick({R.id.Setting_Payment_Password_back
      , R.id.Setting_payment_password_save
  })
  public void Onclick(View v) {
    switch (v.getId()) {
      case R.id.Setting_Payment_Password_back:
        finish();
        break;
      case R.id.Setting_payment_password_save:
        //设置支付密码修改
        if (password.getText().toString().equals("") || passwordtrue.getText().toString().equals("")) {
          ToastUtils.showUnique(context, "密码不能为空");
        } else if (RegExp.isPassword(password.getText().toString()) && RegExp.isPassword(passwordtrue.getText().toString())) {
          ToastUtils.showUnique(context, "密码格式不正确");
        } else {
          Map<String, Object> map = new HashMap<>();
          // The two entries are sent as typed and are not compared with each other here.
          map.put("newPayPwd", password.getText().toString());
          map.put("confirmPayPwd", passwordtrue.getText().toString());
          map.put("uid", user.getUid());
          map.put("LoginId", user.getLoginId());
          RemoteApi api = new RemoteApi();
          api.editPayPassword(map, new ResultCallback() {
            @Override
            public void success(Object result) {
              try {
                JSONObject json = new JSONObject(result.toString());
                Log.e("json",json.toString());
                // optInt gives 1 for a numeric 1 or the string "1", and 0 when status is missing,
                // so any other reply closes nothing and shows nothing.
                if (json.optInt("status") == 1) {
                  SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(Setting_payment_password2Activity.this, "config");
                  // Saved under PAY_PASSWORD_CONTENT in the same "config" store the user was read
                  // from.
                  sharedPreferencesUtil.putString("PAY_PASSWORD_CONTENT", "1");
                  ToastUtils.show(context,
                      "支付密码设置成功！");
                  Setting_payment_password2Activity.this.finish();
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void fail(ApiError info) {
              // Request failures show the error text and leave the screen open.
              ToastUtils.showUnique(context, info.result);
            }
          }, context);
        }
        break;
    }
  }
}
