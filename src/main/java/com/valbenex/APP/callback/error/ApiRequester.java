/*
 * Adapts the Model-layer ApiRequester's static post2 and uploadImages calls to a per-instance
 * ApiListener. Each request wraps a ModelCallback that forwards the raw success string to postView
 * and the error to fail. The context and listener are fixed at construction. A null context turns
 * every request into a silent no-op, and a null listener silently drops the outcomes.
 */
package com.valbenex.APP.callback.error;

import android.content.Context;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.valbenex.APP.Model.ModelCallback;

import java.util.List;
import java.util.Map;

public class ApiRequester {

    private ApiListener apiListener;
    private Context context;

    public ApiRequester(Context context, ApiListener apiListener) {
        this.context = context;
        this.apiListener = apiListener;
    }

    /**
     * The method, map and isget arguments are passed to post2 exactly as given.
     */
    public void requestJson(String method, Map<String, Object> map, boolean isget) {
        if (context == null)
            return;
        com.valbenex.APP.Model.ApiRequester.post2(context, method, map, isget, new ModelCallback() {
            @Override
            public void onSuccess(String result) {
                if (apiListener != null)
                    apiListener.postView(result);
            }
            @Override
            public void fail(ApiError error) {
                if (apiListener != null)
                    apiListener.fail(error);
            }
        });
    }

    /**
     * The key and isFormData arguments go to uploadImages as given. On failure the error message
     * is also logged before it is forwarded.
     */
    public void requestWithMedia(String method, String key, List<LocalMedia> paths, boolean isFormData) {
        if (context == null)
            return;
        com.valbenex.APP.Model.ApiRequester.uploadImages(context, method, paths, key, isFormData, new ModelCallback() {
            @Override
            public void onSuccess(String result) {
                if (apiListener != null)
                    apiListener.postView(result);
            }
            @Override
            public void fail(ApiError error) {
                Log.e("fail", error.result);
                if (apiListener != null)
                    apiListener.fail(error);
            }
        });
    }

}
