/*
 * Shows the user's real name, ID card number and alipayAccount value, read from a JSON string in
 * the "data" extra. Tapping the back view closes the screen with a slide-out animation. The
 * activity also stores itself in a static field when created and clears it when destroyed, so
 * another screen can finish it.
 */
package com.valbenex.APP.View.IDdiscern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Real_nameActivity extends BaseActivity {

    @BindView(R.id.real_back)
    public ImageView real_back;
    @BindView(R.id.id_card)
    public TextView id_card;
    @BindView(R.id.real_name)
    public TextView real_name;
    @BindView(R.id.alipayAccount)
    public TextView alipayAccount;
    private Context context;
    /**
     * Holds the most recently created instance, so Licence_termActivity can finish this screen.
     * This class clears it when that instance is destroyed.
     */
    public static Real_nameActivity intent;
    protected List<String> sourceImageList;
    ArrayList<String> imageUrls = new ArrayList<String>();//图片链接

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        intent = this;
        try {
            // getString throws if realName or idCard is absent, which skips the fields after it;
            // alipayAccount uses optString and is shown as empty when missing.
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            real_name.setText(data.getString("realName"));
            String imagePath = data.getString("idCard");
            id_card.setText(imagePath);
            alipayAccount.setText(data.optString("alipayAccount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Clears the field only if it still points to this instance, so a newer instance created
        // before this one is destroyed stays reachable.
        if (intent == this) {
            intent = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.real_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.real_back:
                finish();
                // Applied right after finish so the closing screen uses the slide-out animation.
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                break;
        }
    }

    private void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
    }

    /**
     * 秒级时间戳按指定格式转换为String
     */
    public static String getDateStringByTimeSTamp(Long time, String formatStr) {
        // The input is in seconds and Date needs milliseconds, so 1 becomes 1000; the result is
        // formatted in the device's default time zone.
        Date date = new Date(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        String dateString = sdf.format(date);
        return dateString;
    }
}
