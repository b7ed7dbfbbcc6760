package com.valbenex.Base.utils;

import android.os.SystemClock;

/**
 * Guard against a second tap (or bridge call) following the last one too closely.
 */
public class ButtonUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime = -INTERVAL;

    /** True when the previous call was less than a second ago; the time is recorded otherwise. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
