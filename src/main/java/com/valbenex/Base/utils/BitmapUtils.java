package com.valbenex.Base.utils;

import java.util.Locale;

public class BitmapUtils {
    /**
     * True when an image with this extension (".jpg" or "jpg") may NOT be uploaded: only PNG, JPG
     * and JPEG are accepted.
     */
    public static boolean checkImageType(String extension) {
        String type = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        if (type.startsWith(".")) {
            type = type.substring(1);
        }
        return !(type.equals("png") || type.equals("jpg") || type.equals("jpeg"));
    }
}
