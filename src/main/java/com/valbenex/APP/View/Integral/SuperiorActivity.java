/*
 * Shows the logged-in user's open id, nickname, level label and round avatar under a fixed title,
 * and copies the open id to the clipboard when the button is pressed. initView fills everything
 * from the user JSON stored under "info" in the "config" preferences. The avatar URL is instead
 * read from that file's "headUrl" key, and initData does nothing.
 */
package com.valbenex.APP.View.Integral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibrary.utils.ToastUtils;
import com.google.gson.Gson;
import com.valbenex.APP.Model.bean.User;
import com.valbenex.Base.BaseActivity;
import com.valbenex.Base.utils.SharedPreferencesUtil;
import com.valbenex.R;

public class SuperiorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.login)
    Button bt;

    /**
     * Opens the "config" preferences, and is used only to read the avatar URL under "headUrl".
     */
    private SharedPreferencesUtil share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super;
    }

    @Override
    protected void initView() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share = new SharedPreferencesUtil(this, "config");

        tv_title.setText("邀请码");

        // Opens the same "config" file as share; a missing "info" entry makes user null, and the
        // next user calls throw.
        SharedPreferencesUtil mySharedPreferencesUtil = new SharedPreferencesUtil(SuperiorActivity.this, "config");
        String userString = mySharedPreferencesUtil.getString("info");
        Gson gs = new Gson();
        User user = gs.fromJson(userString, User.class);
        // The share text in the title bar is hidden on this screen.
        tv_share.setVisibility(View.GONE);
        tv_num.setText(user.getOpenId());
        tv_nick.setText("用户昵称: " + user.getNickName());
        // Only levels "1" to "3" get a label; any other value leaves level empty. A null level
        // string would make the switch throw NullPointerException.
        String level = "";
        switch (user.getLevel()) {
            case "1":
                level = "消费者";
                break;
            case "2":
                level = "店主";
                break;
            case "3":
                level = "合伙人";
                break;
        }
        tv_level.setText("等级: " + level);

        // The avatar is cropped to a circle and cached on disk and in memory, and the ph drawable
        // shows both while loading and when loading fails.
        RequestOptions requestOptions = new RequestOptions().circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ph)
                .error(R.drawable.ph)
                .skipMemoryCache(false);
        // Logs the user's headUrl field, while the image below loads from the "headUrl" preference
        // key instead.
        Log.e("qqq", String.valueOf(user.getHeadUrl()));
        Glide.with(this)
                .load(share.getString("headUrl"))
                .apply(requestOptions)
                .into(iv);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy();
            }
        });
    }

    /**
     * Copies whatever tv_num currently shows, which initView sets to the open id, as plain text
     * under the label "text".
     */
    public void copy() {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", tv_num.getText());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The toast shows only after setPrimaryClip has returned.
        ToastUtils.show(this, "复制成功");

    }

    @Override
    protected void initData() {

    }
}
