/*
 * A FrameLayout that stacks a VideoView with a full-size ImageView above it. Every constructor
 * builds both children, so the many methods that pass straight through to the VideoView always
 * find it. A cover bitmap can be stored at any time. It appears in the image view only when
 * showCover(true) runs, and showCover(false) clears it.
 */
package com.quaveren.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoViewWrapper extends FrameLayout {
    private static final String TAG = "VideoViewWrapper";
    private VideoView videoView;
    private ImageView imageView;
    private Bitmap cover;
    
    public VideoViewWrapper(Context context) {
        super(context);
        init();
    }

    public VideoViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Applies the same visibility to both children and then to the layout itself.
     */
    @Override
    public void setVisibility(int visibility) {
        videoView.setVisibility(visibility);
        imageView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        videoView.setZOrderMediaOverlay(isMediaOverlay);
    }

    public void setZOrderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    public void requestRender() {
        videoView.requestRender();
    }

    /**
     * Both scale-mode methods lock on the wrapper, so one call cannot run while the other is in
     * progress.
     */
    public synchronized VideoView.EMCallViewScaleMode getScaleMode() {
        return videoView.getScaleMode();
    }

    public synchronized void setScaleMode(VideoView.EMCallViewScaleMode mode) {
        videoView.setScaleMode(mode);
    }

    public VideoView getSurfaceView() {
        return videoView;
    }

    public VideoViewRenderer getRenderer() {
        return videoView.getRenderer();
    }

    public void release() {
        videoView.release();
    }

    public void setGestureEnable(boolean enable) {
        videoView.setGestureEnable(enable);
    }
    
    public void setCallViewListener(VideoView.CallViewListener listener) {
        videoView.setCallViewListener(listener);
    }

    /**
     * Only stores the bitmap; nothing changes on screen until showCover is called.
     */
    public void setCoverImage(Bitmap bitmap){
        cover = bitmap;
    }
    
    public boolean hasCover() {
        return cover != null;
    }
    
    /**
     * Copies the flag into a final local for the anonymous Runnable. post queues the change to run
     * later on the thread that handles this view's messages.
     */
    void showCover(boolean show){
        final boolean b = show;
        post(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    // If no cover was set, this shows nothing, the same as clearing it.
                    imageView.setImageBitmap(cover);
                } else {
                    imageView.setImageBitmap(null);
                }
            }
        });
    }
    
    private void init() {
        videoView = new VideoView(getContext());
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(videoView);
        // The video view is added to the layout before it is handed the wrapper.
        videoView.init(this);
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added after the video view, so it draws on top of it; FIT_XY stretches the cover to fill
        // the whole area.
        addView(imageView);
    }
    
}
