package com.valbenex.Base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.example.mylibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** The app-private file name + ".jpg" (e.g. where the ID card camera writes its photo). */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }

    public static void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** The folder of saved pictures: Pictures/valbenex (made if missing). */
    public static File getPictureDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "valbenex");
        dir.mkdirs();
        return dir;
    }

    /** Saves bitmap as a JPEG in the pictures folder, tells the gallery and toasts the outcome. */
    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        File file = new File(getPictureDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            ToastUtils.show(context, "保存失败");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show(context, "保存成功");
    }
}
