/*
 * Wraps ten message endpoints with one method per endpoint field, covering lists, an unread count,
 * detail lookups and two ways of marking messages read. Each method creates its own ApiRequester
 * and listener, posts the caller's map to one endpoint with false as the third requestJson
 * argument, and returns the raw response string or the ApiError through ResultCallback. Only
 * updateStatus does extra work on failure, showing a toast before forwarding the error. No state
 * is shared between calls.
 */
package com.valbenex.APP.Model;

import android.content.Context;

import com.example.mylibrary.utils.ToastUtils;
import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

/**
 * The endpoint fields here are not final, unlike in the other model classes, but no method in this
 * class reassigns them.
 */
public class MessageModel {
    // 更新：消息已读
    private String updateStatusUrl = "https://api.shop.example/appinlet/Message/updStatus";
    // 用户消息列表
    private String userMessageUrl  = "https://api.shop.example/appinlet/Message/userMessage";

    // 系统消息列表
    private String systemMessageListsUrl = "https://api.shop.example/appinlet/systemmessage/lists";

    // 消息未读数量
    private String unreadCountUrl = "https://api.shop.example/appinlet/Message/userNoRead";
    // 订单消息列表
    private String orderMessageUrl = "https://api.shop.example/appinlet/Message/userOrderMessage";

    // 订单消息中订单详情
    private String orderDetailsCheckUrl = "https://api.shop.example/appinlet/Message/orderDetailsCheck";

    // 售后服务消息详情
    private String afterSaleDetailUrl = "https://api.shop.example/appinlet/Message/noticeAfterDetail";
    // 账户消息详情
    private String accountDetailUrl = "https://api.shop.example/appinlet/Message/noticeAccountDetail";
    // 账户消息明细
    private String accountSelUrl = "https://api.shop.example/appinlet/Message/noticeAccountSel";

    // 系统消息标记已读
    private String readStatusUrl = "https://api.shop.example/appinlet/systemmessage/read";

    /**
     * Arguments come in the order context, params, callback, whereas CommentModel and ProductModel
     * take the context last. The map is passed through untouched, so paging or filter keys are the
     * caller's job.
     */
    public void loadUserMessage(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(userMessageUrl, params, false);
    }

    /**
     * 系统消息列表
     */
    public void loadSystemMessages(Context context, HashMap<String, Object> params, ResultCallback callback) {
        // Same relay as loadUserMessage, aimed at the system message list endpoint, with no
        // logging of the response.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(systemMessageListsUrl, params, false);
    }


    /**
     * 标示已读
     */
    public void updateStatus(Context context, HashMap<String, Object> params, ResultCallback callback) {
        // Marks a user message read; the outcome comes back as the raw response string, and the
        // caller must parse it to learn whether the update took effect.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                // The error's result is shown as a toast on the caller's context before the
                // callback runs, so the user sees a message even when the caller's fail handler
                // does nothing.
                ToastUtils.show(context, error.result.toString());
                callback.fail(error);
            }
        }).requestJson(updateStatusUrl, params, false);
    }

    /**
     * The count arrives as the raw response string and must be parsed by the caller; no number is
     * extracted here.
     */
    public void loadUnreadCount(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(unreadCountUrl, params, false);
    }

    public void loadOrderMessages(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(orderMessageUrl, params, false);
    }

    /**
     * Fetches the order behind an order message; the order key must already be in params.
     */
    public void checkOrderDetails(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(orderDetailsCheckUrl, params, false);
    }

    public void loadAfterSaleDetail(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(afterSaleDetailUrl, params, false);
    }

    public void loadAccountDetail(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(accountDetailUrl, params, false);
    }

    public void loadAccountSel(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(accountSelUrl, params, false);
    }

    /**
     * Marks a system message read through its own endpoint, separate from updateStatus, and unlike
     * updateStatus it shows no toast on failure.
     */
    public void markSystemMessageRead(Context context, HashMap<String, Object> params, ResultCallback callback) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(readStatusUrl, params, false);
    }
}
