/*
 * Formats millisecond timestamps as text under a fixed Chinese locale; formatFileDate uses a
 * file's last-modified time in yyyy-MM-dd form.
 */
package com.example.mylibrary.imagespickers.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date utils
 */
public class DateUtils {


    /**
     * Builds a new SimpleDateFormat each call from the pattern the caller passes.
     */
    public static String formatTime(long time, String formationRole) {
        SimpleDateFormat fmt = new SimpleDateFormat(formationRole, Locale.CHINA);
        Date date = new Date(time);
        return fmt.format(date);
    }


    public static String formatDate(long time) {
        return formatTime(time, "yyyy-MM-dd");
    }


    public static String formatFileDate(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return formatDate(file.lastModified());
        } else {
            // A missing file gives the epoch date string, not null.
            return "1970-01-01";
        }
    }

}
