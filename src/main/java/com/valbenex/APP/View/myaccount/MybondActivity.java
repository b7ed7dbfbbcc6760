/*
 * Shows the bond amount passed in by the caller and offers three actions: going back, opening the
 * bond detail list, and opening the bond rules page in a web view. The amount comes from the
 * "guaranteeMoney" intent extra and is displayed with a yen sign in front.
 */
package com.valbenex.APP.View.myaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbenex.APP.View.web.CommonWebviewActivity;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

public class MybondActivity extends BaseActivity {
    @BindView(R.id.bond_back)
    public ImageView bond_back;
    @BindView(R.id.detailed)
    public TextView detailed;
    @BindView(R.id.bondTv)
    public TextView bondTv;
    private Context context;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybond;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // context is kept for the intents built in Onclick, so initView must run before any click
        // reaches Onclick.
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is shown as given; no number parsing happens here.
            String bond = intent.getStringExtra("guaranteeMoney");
            bondTv.setText("¥"+bond);
        }
    }

    /**
     * The generated binding class routes each listed id to this method and debounces the clicks.
     */
    @OnClick({R.id.bond_back, R.id.detailed, R.id.bondRule})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.bond_back:
                finish();
                break;
            case R.id.detailed:
                Intent intent = new Intent();
                intent.setClass(context, BondDetailListActivity.class);
                startActivity(intent);
                break;
            case R.id.bondRule:
                Intent intent1 = new Intent();
                intent1.setClass(context, CommonWebviewActivity.class);
                // The page address is passed through HttpClientHolder.toServer before being sent
                // as the "url" extra that the web view activity reads.
                intent1.putExtra("url", com.valbenex.APP.callback.error.HttpClientHolder.toServer("http://203.0.113.67:8085/test/kecheng/kecheng-xiangqing.html"));
                startActivity(intent1);
                break;
        }
    }
}
