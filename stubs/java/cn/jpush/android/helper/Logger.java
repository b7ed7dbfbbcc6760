// Stand-in for the JPush SDK (push service, not rebuilt): only the members this app calls.
package cn.jpush.android.helper;

import android.util.Log;

/**
 * Stand-in for the JPush SDK (not rebuilt): its log helper, writing to the Android log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
