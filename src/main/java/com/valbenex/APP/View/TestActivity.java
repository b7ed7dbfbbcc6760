/*
 * Shows a remote image in blurred form. After setting the status bar to dark text, it has Glide
 * fetch the image as a Bitmap, passes that to FastBlurUtil.toBlur with 10 as the second argument,
 * and places the result in the image2 view with centre-crop scaling.
 */
package com.valbenex.APP.View;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.valbenex.Base.utils.FastBlurUtil;
import com.valbenex.R;

/**
 * 图片高斯模糊测试页面：加载头像图片，做高斯模糊后显示在test布局中
 */

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);
        ImmersionBar.with(TestActivity.this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Declared final because the anonymous Glide target below reads it after onCreate has
        // returned.
        final ImageView image = (ImageView) findViewById(R.id.image2);
        Glide.with(TestActivity.this)
                .asBitmap()
                .load("http://files.example/user/head/79/2019/07/26/aceb4d1813a7525c1be106a7ea56045d.jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmapFrom = FastBlurUtil.toBlur(resource, 10);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.setImageBitmap(bitmapFrom);
                    }
                });
    }

}
