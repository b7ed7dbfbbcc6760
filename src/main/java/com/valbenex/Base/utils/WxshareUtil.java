/*
 * Builds a WeChat share request for a web page or a bitmap and sends it from the constructor
 * itself, through MyApplication.wxAPI. Both constructors call installed first, which posts a toast
 * and stops the share when WeChat is missing. The web-page path sends straight away when there is
 * no thumbnail URL. Otherwise it fetches the thumbnail with the shared OkHttp client and sends
 * from the callback, so the constructor returns before the request goes out. send reads the
 * timeline field to pick the scene.
 */
package com.valbenex.Base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.mylibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares to WeChat through MyApplication.wxAPI; the constructor sends the request, to the moments
 * (timeline) or to a chat.
 */
public class WxshareUtil {
    private static final int THUMB_SIZE = 150;
    private final boolean timeline;

    /** A web page; thumbUrl (may be "") is fetched first for the thumbnail. */
    public WxshareUtil(Context context, boolean timeline, String title, String url, String description,
                       String thumbUrl) {
        // A final field must be assigned on every path, so this comes before the early return.
        this.timeline = timeline;
        if (!installed(context)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // TextUtils.isEmpty covers both null and "", so either sends at once without thumbData.
        if (TextUtils.isEmpty(thumbUrl)) {
            send(msg, "webpage");
            return;
        }
        // enqueue returns immediately and the callbacks run later on OkHttp's thread, which is why
        // msg is final and captured.
        HttpClientHolder.getClient().newCall(new Request.Builder().url(thumbUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed fetch still shares the page, only without a thumbnail.
                send(msg, "webpage");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body().bytes();
                    // A non-2xx body is read but not decoded; undecodable bytes give a null
                    // bitmap, and thumbData then stays unset.
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                    if (bitmap != null) {
                        msg.thumbData = thumb(bitmap);
                    }
                } finally {
                    // Closing in finally releases the connection whether or not decoding
                    // succeeded.
                    response.close();
                }
                send(msg, "webpage");
            }
        });
    }

    /** A picture. */
    public WxshareUtil(Context context, boolean timeline, Bitmap bitmap) {
        this.timeline = timeline;
        if (!installed(context)) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is made from the same full bitmap that is being shared.
        msg.thumbData = thumb(bitmap);
        send(msg, "img");
    }

    private static boolean installed(final Context context) {
        if (MyApplication.wxAPI.isWXAppInstalled()) {
            return true;
        }
        // Posting to the main looper lets the toast show whatever thread the constructor runs on.
        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(context, "请先安装微信"));
        return false;
    }

    private void send(WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds keeps transactions apart; for example,
        // "img" with 1234 gives "img1234".
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxAPI.sendReq(req);
    }

    /** A small JPEG of bitmap (WeChat takes thumbnails under 32 KB). */
    private static byte[] thumb(Bitmap bitmap) {
        // Scaling to a fixed 150 by 150 ignores the aspect ratio, so a 300 by 150 picture is
        // squeezed to half its width.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 80 out of 100 keeps the bytes small.
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
