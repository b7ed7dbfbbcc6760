package com.valbenex.Base.utils;

import android.graphics.Bitmap;

/**
 * Blur of a bitmap: it is scaled down by scaleRatio, then blurred with three box-blur passes
 * (close to a Gaussian), which also makes it soft when shown scaled up again.
 */
public class FastBlurUtil {
    private static final int RADIUS = 8;

    public static Bitmap toBlur(Bitmap originBitmap, int scaleRatio) {
        int ratio = Math.max(1, scaleRatio);
        int w = Math.max(1, originBitmap.getWidth() / ratio);
        int h = Math.max(1, originBitmap.getHeight() / ratio);
        Bitmap bitmap = Bitmap.createScaledBitmap(originBitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, 1, w);   // rows
            boxBlur(tmp, pixels, h, w, w, 1);   // columns
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with RADIUS neighbours on either side along one direction.
     * lines x length pixels; step = offset between neighbours, lineStep = offset between lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int div = 2 * RADIUS + 1;
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
                int p = in[base + clamp(i + RADIUS + 1, length) * step];
                int q = in[base + clamp(i - RADIUS, length) * step];
                a += (p >>> 24) - (q >>> 24);
                r += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
