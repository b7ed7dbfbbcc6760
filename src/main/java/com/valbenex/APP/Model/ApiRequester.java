package com.valbenex.APP.Model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.HttpException;
import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.callback.error.ErrorMapper;
import com.valbenex.APP.callback.error.HttpClientHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP calls under every model, over the shared client of HttpClientHolder. The raw response
 * body, or the failure mapped by ErrorMapper, is handed to the ModelCallback on the main thread.
 */
public class ApiRequester {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * isget sends params as the query of a GET; otherwise they go as a form in a POST.
     */
    public static void post2(Context context, String url, Map<String, Object> params, boolean isget, ModelCallback callback) {
        Request.Builder request = new Request.Builder();
        if (isget) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet())
                query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet())
                form.add(param.getKey(), String.valueOf(param.getValue()));
            request.url(url).post(form.build());
        }
        send(request.build(), callback);
    }

    /**
     * Sends key as a text part and each image (compressed copy when there is one) as a "file" part.
     */
    public static void uploadImages(Context context, String url, List<LocalMedia> paths, String key, boolean isFormData, ModelCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(isFormData ? MultipartBody.FORM : MultipartBody.MIXED)
                .addFormDataPart("key", key);
        for (LocalMedia media : paths) {
            File file = new File(media.isCompressed() ? media.getCompressPath() : media.getPath());
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("image/*"), file));
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static void send(Request request, ModelCallback callback) {
        HttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.fail(ErrorMapper.toApiError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    MAIN.post(() -> callback.fail(ErrorMapper.toApiError(e)));
                    return;
                }
                if (response.isSuccessful())
                    MAIN.post(() -> callback.onSuccess(body));
                else
                    MAIN.post(() -> callback.fail(ErrorMapper.toApiError(new HttpException(response.code()))));
            }
        });
    }
}
