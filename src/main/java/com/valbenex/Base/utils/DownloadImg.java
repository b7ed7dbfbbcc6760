/*
 * Fetches an image URL asynchronously through the shared HTTP client. The body is written under a
 * new name into the public pictures folder, and a media-scan broadcast lets the gallery list the
 * file. Network errors and non-2xx answers are only logged; the caller gets no result.
 */
package com.valbenex.Base.utils;

import android.content.Intent;
import android.net.Uri;

import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves images from the net into Pictures/valbenex and tells the gallery.
 */
public class DownloadImg {
    /**
     * Two downloads that finish in the same millisecond still get different names, e.g.
     * "<millis>_1.jpg" and "<millis>_2.jpg".
     */
    private static final AtomicInteger count = new AtomicInteger();

    /** Downloads url in the background (shared OkHttp client); failures are only logged. */
    public static void download(String url) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs both callbacks on OkHttp's worker threads, not the main thread.
        HttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("DownloadImg", "download failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        Logger.e("DownloadImg", "download failed: " + url + " " + response.code());
                        return;
                    }
                    // The file always gets ".jpg", whatever type the server sent.
                    File file = new File(FileUtil.getPictureDir(),
                            System.currentTimeMillis() + "_" + count.incrementAndGet() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        // bytes() loads the whole body into memory before writing.
                        out.write(response.body().bytes());
                    }
                    MyApplication.getContext().sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                } finally {
                    // Closing in finally releases the connection on every path: unsuccessful
                    // answers, write errors and success.
                    response.close();
                }
            }
        });
    }
}
