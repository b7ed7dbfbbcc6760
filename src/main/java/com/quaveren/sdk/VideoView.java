package com.quaveren.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

/**
 * The video surface of a VideoViewWrapper. Its renderer plays a video through MediaPlayer into
 * this surface; the wrapper's cover image is shown from the start of playback until the first
 * frame is drawn. The view keeps the video's aspect ratio, fitted into or filling the space its
 * parent gives it, centred.
 */
public class VideoView extends SurfaceView {

    public enum EMCallViewScaleMode {
        /** The whole video is visible, with bars where the ratios differ. */
        EMCallViewScaleModeAspectFit,
        /** The video covers the whole space; the excess is cut off by the parent. */
        EMCallViewScaleModeAspectFill
    }

    public interface CallViewListener {
        /** The first video frame has been drawn. */
        void onFirstFrame();
    }

    private VideoViewWrapper wrapper;
    private VideoViewRenderer renderer;
    private EMCallViewScaleMode scaleMode = EMCallViewScaleMode.EMCallViewScaleModeAspectFit;
    private CallViewListener callViewListener;
    private boolean gestureEnable;

    public VideoView(Context context) {
        super(context);
    }

    /** Links the view to its wrapper and creates the renderer, which follows this surface. */
    public void init(VideoViewWrapper wrapper) {
        this.wrapper = wrapper;
        renderer = new VideoViewRenderer(this);
        getHolder().addCallback(renderer);
    }

    public VideoViewRenderer getRenderer() {
        return renderer;
    }

    public EMCallViewScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(EMCallViewScaleMode mode) {
        scaleMode = mode;
        requestLayout();
    }

    public void setCallViewListener(CallViewListener listener) {
        callViewListener = listener;
    }

    /** When enabled, a tap pauses or resumes the playback. */
    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    /** Draws the current frame again, e.g. after the surface was covered while paused. */
    public void requestRender() {
        renderer.redraw();
    }

    public void release() {
        renderer.release();
    }

    void onPlaybackStart() {
        if (wrapper != null && wrapper.hasCover()) {
            wrapper.showCover(true);
        }
    }

    void onFirstFrame() {
        if (wrapper != null) {
            wrapper.showCover(false);
        }
        if (callViewListener != null) {
            callViewListener.onFirstFrame();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureEnable && event.getActionMasked() == MotionEvent.ACTION_UP) {
            renderer.togglePause();
            performClick();
            return true;
        }
        return gestureEnable || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int videoWidth = renderer == null ? 0 : renderer.getVideoWidth();
        int videoHeight = renderer == null ? 0 : renderer.getVideoHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scaleX = (float) width / videoWidth;
        float scaleY = (float) height / videoHeight;
        float scale = scaleMode == EMCallViewScaleMode.EMCallViewScaleModeAspectFill
                ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int w = Math.round(videoWidth * scale);
        int h = Math.round(videoHeight * scale);
        setMeasuredDimension(w, h);
        // The parent places the view at its top left, so the offset centres it.
        setTranslationX((width - w) / 2f);
        setTranslationY((height - h) / 2f);
    }
}
