package com.valbenex.APP.View.classify;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

/**
 * Shows the picture of the "picUrl" extra (a shop's business licence) full screen; a tap closes
 * it.
 */
public class ShowPicActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_pic;
    }

    @Override
    protected void initView() {
        ImageView pic = findViewById(R.id.pic);
        Glide.with(this).load(getIntent().getStringExtra("picUrl")).into(pic);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
