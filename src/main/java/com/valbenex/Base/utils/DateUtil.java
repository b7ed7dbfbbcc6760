/*
 * Turns server time stamps in seconds into texts in four fixed patterns, all through one helper
 * that uses the device's default time zone.
 */
package com.valbenex.Base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's time stamps (seconds since 1970).
 */
public class DateUtil {
    /** e.g. 2019-07-26 */
    public static String formatDate(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** e.g. 2019.07.26 */
    public static String formatDate2(long seconds) {
        return format("yyyy.MM.dd", seconds);
    }

    /** e.g. 2019-07-26 14:05 */
    public static String formattime(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** e.g. 2019-07-26 14:05:09 */
    public static String formattime2(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    private static String format(String pattern, long seconds) {
        // The seconds are multiplied by 1000 because Date takes milliseconds. Making a new
        // SimpleDateFormat per call means no formatter is shared between threads. Locale.CHINA
        // fixes the locale, but the time zone stays the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
