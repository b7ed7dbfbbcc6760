/*
 * Makes a File object for a new .jpg named after the current time to the second, on external
 * storage when it is mounted, otherwise in the app cache.
 */
package com.example.mylibrary.imagespickers.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image file operation util
 */
public class ImageFileUtils {


    /**
     * pathDir is appended as text to the external storage root, so it should start with a
     * separator: "/Pictures" gives root/Pictures.
     */
    public static File createImageFile(Context context,String pathDir) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String state = Environment.getExternalStorageState();
        File storageDir = new File(Environment.getExternalStorageDirectory() + pathDir);
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            // Two calls within the same second give the same file name.
            return new File(storageDir, timeStamp + ".jpg");
        } else {
            // Without mounted external storage, pathDir is ignored and the app cache directory is
            // used.
            storageDir = context.getCacheDir();
            return new File(storageDir, timeStamp + ".jpg");
        }
    }


}
