/*
 * Sends comment requests to four fixed endpoints: an appraisal summary, a comment list, a comment
 * edit and a comment store. Each public method builds a new ApiRequester for one call and passes
 * the caller's parameter map with false as the third requestJson argument. It then relays the
 * outcome to the given ResultCallback, sending the raw response string to success and the ApiError
 * to fail, without parsing either. The class keeps no state beyond its constant endpoint strings,
 * so one instance can serve any number of calls.
 */
package com.valbenex.APP.Model;

import android.content.Context;
import android.util.Log;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

/**
 * 商品评价相关
 */
public class CommentModel {
    private final String appraisalUrl = "https://api.shop.example/appinlet/product/detailsofappraisalevaluation"; // 评价概要
    private final String commentIndexUrl = "https://api.shop.example/appinlet/comment/index"; // 评价列表
    private final String commentEditUrl = "https://api.shop.example/appinlet/comment/edit"; // 评价修改
    private final String commentStoreUrl = "https://api.shop.example/appinlet/comment/store"; // 添加评价

    /**
     * Logs the raw response at error level under the tag "json" before forwarding it, as
     * loadComments and editComment also do.
     */
    public void loadAppraisal(HashMap<String, Object> params, ResultCallback callback, Context context) {
        // A fresh requester and anonymous listener are made per call, and the listener keeps the
        // callback until the request answers.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                Log.e("json", s);
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(appraisalUrl, params, false);
    }

    public void loadComments(HashMap<String, Object> params, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                Log.e("json", s);
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(commentIndexUrl, params, false);
    }

    /**
     * Every key the endpoint needs must already be in params, because nothing is added to the map
     * here.
     */
    public void editComment(HashMap<String, Object> params, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                Log.e("json", s);
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(commentEditUrl, params, false);
    }

    /**
     * Unlike the other three methods, this one forwards the response without logging it.
     */
    public void storeComment(HashMap<String, Object> params, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String s) {
                callback.success(s);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(commentStoreUrl, params, false);
    }
}
