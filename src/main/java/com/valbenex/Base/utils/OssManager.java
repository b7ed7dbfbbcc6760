/*
 * Keeps one shared uploader whose endpoint and access keys are set by init, and uploads local
 * pictures to an object store. uploadFiles starts a background thread that calls upload. upload
 * fills in missing settings from the stored "OSS" preference, builds each object's URL and sends
 * one signed PUT per file through put. The joined URLs, or the error text, then go to the callback
 * on the main thread. Because upload is synchronized on the instance, uploads that overlap run one
 * after another.
 */
package com.valbenex.Base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.callback.error.HttpClientHolder;
import com.valbenex.Base.DES3;
import com.valbenex.Base.MyApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the object store whose settings (endpoint, keys, bucket) come with the login
 * answer: each file is PUT to endpoint/bucket/objectName, signed with the access key.
 */
public class OssManager {
    /**
     * A lazily made singleton; all callers share its settings.
     */
    private static OssManager instance;
    private Context context;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;

    public interface UploadCallback {
        /** On the main thread: success with the object URLs joined by ",", or false with a message. */
        void uploadCallback(boolean success, String msg);
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    public void init(Context context, String endpoint, String accessKeyId, String accessKeySecret) {
        // Only the application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Uploads the files in the background, each under the object name objectNames gives for its
     * path (the names come from Upload/getFiles), then reports to callback on the main thread.
     */
    public void uploadFiles(final List<LocalMedia> files, final UploadCallback callback,
                            final Map<String, String> objectNames) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // uploadFiles.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success;
            String msg;
            try {
                // The first failing file aborts the rest, while files already sent stay uploaded.
                // The callback then gets the exception message, which is the text "null" when the
                // exception has none.
                msg = upload(files, objectNames);
                success = true;
            } catch (Exception e) {
                Logger.e("OssManager", "upload failed: " + e);
                msg = String.valueOf(e.getMessage());
                success = false;
            }
            final boolean result = success;
            final String text = msg;
            main.post(() -> callback.uploadCallback(result, text));
        }).start();
    }

    private synchronized String upload(List<LocalMedia> files, Map<String, String> objectNames) throws Exception {
        String bucket = MyApplication.bucketName;
        // The bucket comes from the static MyApplication.bucketName. Stored settings are loaded
        // only when the endpoint or the bucket is missing.
        if (endpoint == null || TextUtils.isEmpty(bucket)) {
            // after a restart only the stored login answer has the settings
            Context ctx = context != null ? context : MyApplication.getContext();
            // The stored value is run through DES3.decode and parsed as JSON. optString turns
            // absent keys into "", and a parse error propagates to uploadFiles as a failure.
            JSONObject oss = new JSONObject(DES3.decode(new SharedPreferencesUtil(ctx, "config").getString("OSS")));
            if (endpoint == null) {
                init(ctx, oss.optString("endpoint"), oss.optString("accessKeyId"), oss.optString("accessKeySecret"));
            }
            if (TextUtils.isEmpty(bucket)) {
                // The bucket is written back to MyApplication.bucketName, so later uploads skip
                // this reload.
                bucket = MyApplication.bucketName = oss.optString("bucketName");
            }
        }
        String base = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder urls = new StringBuilder();
        for (LocalMedia media : files) {
            // objectNames must hold the path of every media in files.
            String objectName = objectNames.get(media.getPath());
            String url = base + "/" + bucket + "/" + objectName;
            // The resource is the bucket path that the signature covers. It has to match the path
            // part of url, or the store rejects the request.
            put(url, "/" + bucket + "/" + objectName, new File(media.getPath()));
            if (urls.length() > 0) {
                urls.append(",");
            }
            urls.append(url);
        }
        return urls.toString();
    }

    /** One signed PUT (Authorization "OSS id:HMAC-SHA1 of verb, type, date and resource"). */
    private void put(String url, String resource, File file) throws Exception {
        String lower = file.getName().toLowerCase(Locale.ROOT);
        // The content type is chosen from the extension. The same value is signed and sent as the
        // body type, so the two agree.
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        // The date is in RFC 1123 form in GMT. Locale.US keeps day and month names in English,
        // because the header value must equal the signed one.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The string to sign is made of the verb, an empty Content-MD5, the type, the date and the
        // resource, one per line.
        String toSign = "PUT\n\n" + type + "\n" + date + "\n" + resource;
        // NO_WRAP keeps the signature on one line, as a header value needs.
        String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        Request request = new Request.Builder()
                .url(url)
                .header("Date", date)
                .header("Authorization", "OSS " + accessKeyId + ":" + signature)
                .put(RequestBody.create(MediaType.parse(type), file))
                .build();
        // execute blocks, which is fine on the upload thread. Closing the response frees the
        // connection, and a non-2xx answer becomes an IOException.
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload of " + file.getName() + " answered " + response.code());
            }
        }
    }
}
