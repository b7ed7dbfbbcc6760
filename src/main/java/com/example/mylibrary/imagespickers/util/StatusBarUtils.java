/*
 * Status bar helpers. setStatusBarColor makes the status bar translucent, colours a LinearLayout
 * and pads its top by the bar height, so the colour shows behind the bar. getStatusBarHeight
 * supplies the dimension id for that height. Also an SD card mount check and a timestamp file
 * name.
 */
package com.example.mylibrary.imagespickers.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 状态栏相关工具类
 */
public class StatusBarUtils {


    /**
     * 获取状态栏高度的资源ID
     */
    public static int getStatusBarHeight() {
        // Despite the name, this is a dimension resource id, not pixels. If the reflection
        // fails, it is looked up by name instead, and stays 0 if that also finds nothing.
        int statusBarHeight = 0;
        try {
            // Reads the field from the internal dimen class by reflection; parsing its toString
            // turns the boxed value into an int.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            statusBarHeight = Integer.parseInt(field.get(o).toString());
        } catch (Exception e) {
            e.printStackTrace();
            statusBarHeight = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        }

        return statusBarHeight;
    }

    /**
     * 改变状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity, int id, int color) {
        // Below KitKat the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets content draw under it, which is why the top padding
            // below equals the bar height.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // id must name a LinearLayout in the activity's current layout.
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(id);
            linearLayout.setBackgroundColor(color);
            int statusBarHeightId = getStatusBarHeight();
            // An id of 0 means both lookups failed, so the top padding is 0; left, right and
            // bottom padding are always reset to 0.
            linearLayout.setPadding(0, statusBarHeightId != 0
                    ? activity.getResources().getDimensionPixelSize(statusBarHeightId) : 0, 0, 0);
        }
    }

    /**
     * @return sdCard是否被挂载
     */
    public static boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED, not for read-only mounts.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * @return 以时间为名称时间戳
     */
    public static String createTimeStampFileName() {
        // Names to the second, so two calls in the same second return the same name.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }
}
