// Stand-in for the Umeng analytics SDK (no analytics in this build): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/** Page-time analytics; the stand-in reports nothing. */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
