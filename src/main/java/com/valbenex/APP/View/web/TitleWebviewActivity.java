package com.valbenex.APP.View.web;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valbenex.R;

/**
 * A CommonWebviewActivity under a native title bar (the notification pages). The title is the
 * "title" extra, or else the title of the loaded page.
 */
public class TitleWebviewActivity extends CommonWebviewActivity {
    private TextView tv_title;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_webview;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
        });
        super.initView();
    }

    @Override
    protected void onPageTitle(String pageTitle) {
        if (TextUtils.isEmpty(title)) {
            tv_title.setText(pageTitle);
        }
    }
}
