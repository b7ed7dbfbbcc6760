/*
 * Choice screen launched with a WeChat unionId and nickname in its intent. One button hands both
 * values to Binging_phoneActivity, another hands them to RegisterActivity with type "2", and the
 * back icon closes the screen.
 */
package com.valbenex.APP.View.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

public class WxloginActivity extends BaseActivity {

    /**
     * Static reference that each onCreate assigns to the newest instance; nothing here clears it.
     */
    public static WxloginActivity con;
    @BindView(R.id.wxlogin_binding_phone)
    public Button wxlogin_binding_phone;
    @BindView(R.id.phone_register)
    public Button phone_register;
    @BindView(R.id.wxlogin_back)
    public ImageView wxlogin_back;
    private Context context;

     @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        con = this;
        // Both context and con are set before binding, and Onclick needs context to be set before
        // any click arrives.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxlogin;
    }

    @OnClick({R.id.wxlogin_binding_phone, R.id.phone_register, R.id.wxlogin_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.wxlogin_binding_phone:
                Intent I = new Intent();
                I.setClass(context, Binging_phoneActivity.class);
                // Extras are copied from the intent that started this screen. When one is missing,
                // getStringExtra gives null and null is passed on.
                I.putExtra("unionId",getIntent().getStringExtra("unionId"));
                I.putExtra("weChatNickName",getIntent().getStringExtra("weChatNickName"));
                startActivity(I);
                break;
            case R.id.phone_register:
                Intent intent =new Intent();
                intent.setClass(context, RegisterActivity.class);
                intent.putExtra("unionId",getIntent().getStringExtra("unionId"));
                intent.putExtra("weChatNickName",getIntent().getStringExtra("weChatNickName"));
                // Only the register path adds type, as the string "2".
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.wxlogin_back:
                finish();
                break;
        }
    }
}
