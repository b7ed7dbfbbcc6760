/*
 * Reads the app's own version code and package name from the Context and its PackageManager.
 */
package com.valbenex.Base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    /** The installed versionCode, 0 when it cannot be read. */
    public static int getAppVersionCode(Context context) {
        try {
            // The query is for this app's own package. Only NameNotFoundException is mapped to 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
