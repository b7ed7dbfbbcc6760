package com.valbenex.Base.utils;

import java.util.Locale;

/**
 * Count-down texts.
 */
public class TimeFormat {
    /** Seconds as HH:mm:ss, e.g. 124 -> 00:02:04. */
    public static String formatTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Milliseconds as HH:mm:ss (whole seconds, rounded down). */
    public static String getCountTimeByLong(long millis) {
        return formatTime(millis / 1000);
    }
}
