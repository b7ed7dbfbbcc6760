package com.valbenex.APP.View.curriculum;

import android.net.Uri;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valbenex.Base.BaseActivity;
import com.valbenex.R;

/**
 * Plays the course video of the "url" extra full screen, with the standard playback controls.
 */
public class FullScreenActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
