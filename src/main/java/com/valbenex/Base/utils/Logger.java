package com.valbenex.Base.utils;

import android.util.Log;

/**
 * Error-level logging; ee splits long messages (server answers) into pieces the log keeps whole.
 */
public class Logger {
    private static final int PIECE = 3000;

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void ee(String tag, String msg) {
        String text = String.valueOf(msg);
        for (int i = 0; i < text.length(); i += PIECE) {
            Log.e(tag, text.substring(i, Math.min(text.length(), i + PIECE)));
        }
    }
}
