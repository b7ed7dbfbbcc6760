/*
 * Converts epoch milliseconds to and from text with one of two patterns, date only or date with
 * hours and minutes, using the China locale and the default time zone.
 */
package com.example.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Explain 时间
 */

public class DateUtils {

    public static String format2(long date, boolean includeTime) {
        String pattern = getPattern(includeTime);
        return formatWithPattern(date, pattern);
    }

    private static String formatWithPattern(long date, String pattern) {
        // A new formatter is built per call, so no instance is shared between calls or threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(date));
    }

    public static long parse2(String string, boolean includeTime) {
        String pattern = getPattern(includeTime);
        return parseWithPattern(string, pattern);
    }

    private static long parseWithPattern(String string, String pattern) {

        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(string).getTime();
        } catch (Throwable tr) {
            return 0;
        }
    }

    private static String getPattern(boolean includeTime) {
        String pattern;
        if (includeTime) {
            pattern = "yyyy-MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return pattern;
    }
}
