/*
 * Relays share-post and following requests: post lists, focused posts, takedown, following lists,
 * the follow toggle, delete and publish. Each method makes a fresh ApiRequester with an anonymous
 * listener and posts the caller's map to one fixed endpoint, with false as the third requestJson
 * argument. It hands the raw response string or the ApiError to the ResultCallback without logging
 * or parsing. Context comes first in every signature, and the class keeps nothing between calls.
 */
package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

/**
 * 晒帖相关
 */
public class ShareModel {
    private final String shareFocusedUrl = "https://api.shop.example/appinlet/share/focused";
    private final String shareListsUrl = "https://api.shop.example/appinlet/share/lists"; // 晒帖列表
    private final String shareFocusedAltUrl = "https://api.shop.example/appinlet/share/focused";
    private final String shareDownsUrl = "https://api.shop.example/appinlet/share/downs"; // 晒帖下架
    private final String focusedUserUrl = "https://api.shop.example/appinlet/focused/user"; // 关注列表
    private final String focusedInfoUrl = "https://api.shop.example/appinlet/focused/info"; // 关注晒帖列表
    private final String focusedOnOffUrl = "https://api.shop.example/appinlet/focused/onoff"; // 切换关注状态
    private final String shareDelsUrl = "https://api.shop.example/appinlet/share/dels"; // 晒帖删除
    private final String shareStoreUrl = "https://api.shop.example/appinlet/share/store"; // 晒帖发布

    /**
     * Nothing is added to params, so paging and filter keys must come from the caller.
     */
    public void loadShareLists(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(shareListsUrl, params, false);
    }

    /**
     * Reads shareFocusedUrl and otherwise behaves like loadShareLists.
     */
    public void loadShareFocused(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(shareFocusedUrl, params, false);
    }

    /**
     * Takes a post down through the downs endpoint, while delete uses the separate dels endpoint.
     */
    public void loadShareDowns(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(shareDownsUrl, params, false);
    }

    /**
     * Loads the following list from the focused user endpoint, whereas loadFocusedInfo loads posts
     * from the focused info endpoint.
     */
    public void loadFocusedUser(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(focusedUserUrl, params, false);
    }

    public void loadFocusedInfo(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(focusedInfoUrl, params, false);
    }

    /**
     * No follow state is tracked here, so the target and any desired state must travel in params,
     * and the caller must read the new state from the response.
     */
    public void toggleFocused(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(focusedOnOffUrl, params, false);
    }

    /**
     * Posts to the dels endpoint; the post key must already be in params.
     */
    public void delete(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(shareDelsUrl, params, false);
    }

    /**
     * Publishes a post; all post content must be placed in params by the caller before this call.
     */
    public void storeShare(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(shareStoreUrl, params, false);
    }
}
