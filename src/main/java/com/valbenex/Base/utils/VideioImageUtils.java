/*
 * Grabs the first frame of a video through MediaMetadataRetriever and shrinks it to a thumbnail of
 * the requested size.
 */
package com.valbenex.Base.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

public class VideioImageUtils {
    /** The first frame of the (network) video at url, scaled to width x height; null if unread. */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header map makes the retriever treat url as a network source. The call blocks
            // the calling thread while it reads.
            retriever.setDataSource(url, new HashMap<String, String>());
            Bitmap frame = retriever.getFrameAtTime();
            // extractThumbnail crops to the centre at width x height. OPTIONS_RECYCLE_INPUT frees
            // the full-size frame.
            return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release always runs, and any error it throws is swallowed so it cannot replace
                // the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
