package com.valbenex.APP.View.curriculum;

import android.view.WindowManager;

import com.quaveren.sdk.VideoViewWrapper;
import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

/**
 * Plays the course video of the "url" extra full screen in the video view of com.quaveren.sdk;
 * a tap pauses or resumes it.
 */
public class FullScreenActivity extends BaseActivity {
    private VideoViewWrapper videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewById(R.id.video_view);
        videoView.setGestureEnable(true);
        videoView.getRenderer().play(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        videoView.release();
        super.onDestroy();
    }
}
