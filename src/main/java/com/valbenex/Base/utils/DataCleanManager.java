/*
 * Measures and empties the app's internal cache folder, plus its external cache folder when
 * external storage is mounted. Both public methods walk the folders recursively. getTotalCacheSize
 * sums the sizes in bytes and then turns the total into a text with a unit.
 */
package com.valbenex.Base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still be null here; getFolderSize counts null as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // Deletes everything below dir but keeps dir itself; a null or unlistable dir is a no-op.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder's contents go first because File.delete fails on a non-empty folder.
                // Failed deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file or an unreadable folder; then the entry's own
            // length counts, and null counts as 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /** e.g. 0.0B, 12.50KB, 3.20MB, 1.05GB */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // The size is divided by 1024 until it drops below 1024 or reaches TB. For example,
        // 1,572,864 bytes becomes 1536 and then 1.5, giving "1.50MB". Because size is a double,
        // 500 bytes gives "500.0B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return size + "B";
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
