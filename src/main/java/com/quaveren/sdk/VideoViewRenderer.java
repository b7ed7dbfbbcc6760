/*
 * Owns at most one MediaPlayer. play releases the previous one before building a new one. The
 * SurfaceHolder callbacks attach the player's display when the surface appears and detach it when
 * it goes, so playback and surface can start in either order. Player callbacks report the video
 * size back to VideoView for measuring, and the first rendered frame to VideoView.onFirstFrame.
 * The prepared flag gates pause and redraw.
 */
package com.quaveren.sdk;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Plays one video at a time through MediaPlayer into its VideoView's surface. Playback may
 * start before the surface exists; the picture appears once it does.
 */
public class VideoViewRenderer implements SurfaceHolder.Callback {
    private static final String TAG = "VideoViewRenderer";
    private final VideoView view;
    private SurfaceHolder holder;
    private MediaPlayer player;
    /**
     * This is true only between onPrepared and release; start, pause and seek are not valid on a
     * MediaPlayer before it is prepared.
     */
    private boolean prepared;
    private int videoWidth;
    private int videoHeight;

    VideoViewRenderer(VideoView view) {
        this.view = view;
    }

    /** Plays the video at path (a file path or a URL) from its start, replacing any current one. */
    public void play(String path) {
        // Releasing first stops and frees any earlier player, so two videos never play at once.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The size is stored for VideoView.onMeasure, and requestLayout makes the view
                // measure again with the new aspect ratio.
                videoWidth = width;
                videoHeight = height;
                view.requestLayout();
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    view.onFirstFrame();
                }
                return false;
            }
        });
        // If the surface already exists, it is attached now; otherwise surfaceCreated attaches it
        // later.
        if (holder != null) {
            player.setDisplay(holder);
        }
        try {
            player.setDataSource(path);
            // prepareAsync returns at once, and playback starts in onPrepared.
            player.prepareAsync();
            // This runs only after setDataSource and prepareAsync did not throw; it shows the
            // cover until the first frame.
            view.onPlaybackStart();
        } catch (IOException | RuntimeException e) {
            // A failed start releases the partly set up player, and prepared stays false.
            ALog.e(TAG, "cannot play " + path, e);
            release();
        }
    }

    void togglePause() {
        if (player == null || !prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    /** A paused player draws its current frame again after seeking to it. */
    void redraw() {
        if (player != null && prepared && !player.isPlaying()) {
            // Seeking to the current position makes a paused player draw that frame again.
            player.seekTo(player.getCurrentPosition());
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // This is reset even with no player, so togglePause and redraw ignore calls until the next
        // prepare.
        prepared = false;
    }

    int getVideoWidth() {
        return videoWidth;
    }

    int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is not paused here, so playback goes on without a picture until
        // surfaceCreated attaches the new holder.
        this.holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
