/*
 * Computes the factor by which an image's longer side exceeds a maximum length.
 */
package com.quaveren.util;

public class BitmapUtil {
    public static float getZoomScale(int width, int height,
                                     int maxLength) {
        float zoomScale = 1.0f;
        // Example: 4000x3000 with a maximum of 1000 gives 4.0, and an image already inside the
        // limit gives 1.
        if (width > height && width > maxLength) {
            zoomScale = (float) width / maxLength;
        } else if (width <= height && height > maxLength) {
            zoomScale = (float) height / maxLength;
        }
        // A negative maxLength gives a negative ratio, which falls back to 1.
        if (zoomScale <= 0) {
            zoomScale = 1f;
        }
        return zoomScale;
    }
}
