/*
 * Wraps order endpoints for listing, detail, cancelling, confirming receipt, deleting,
 * raw-material tracing and logistics tracing. Each method creates an ApiRequester whose listener
 * sends the response string to callback.success and an ApiError to callback.fail. It then calls
 * requestJson with one URL field, the params map and false. Arguments come in params, callback,
 * context order. Only final URL strings are held, so each call is independent of the others.
 */
package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

public class OrderModel {
    /**
     * cancelOrderUrl and cancelOrderAltUrl hold the same text, as do the two confirm-receipt
     * fields and the two refund fields. Editing one field of a pair leaves the other unchanged.
     * Methods here read only the first field of the cancel and confirm pairs.
     */
    private final String orderListUrl = "https://api.shop.example/appinlet/Orderin/orderList";//订单列表
    private final String orderDetailUrl = "https://api.shop.example/appinlet/Orderin/orderdetail";//订单详情
    private final String cancelOrderUrl = "https://api.shop.example/appinlet/Orderin/cancelorder";//取消订单
    private final String deleteOrderUrl = "https://api.shop.example/appinlet/Orderin/delorder";//删除订单
    private final String cancelOrderAltUrl = "https://api.shop.example/appinlet/Orderin/cancelorder";//取消订单
    private final String confirmGetOrderUrl = "https://api.shop.example/appinlet/Orderin/confirmgetorder";//确认收货
    private final String confirmGetOrderAltUrl = "https://api.shop.example/appinlet/Orderin/confirmgetorder";//确认收货
    private final String materialUrl = "https://api.shop.example/appinlet/Orderin/material"; //原材料追溯
    private final String traceQueryUrl = "https://api.shop.example/appinlet/Orderin/tracequery"; //物流追溯
    private final String applyRefundUrl = "https://api.shop.example/appinlet/Orderin/applyOrderRefound";//售后 无用
    private final String applyRefundAltUrl = "https://api.shop.example/appinlet/Orderin/applyOrderRefound";//售后
    private final String searchOrderUrl = "https://api.shop.example/appinlet/Orderin/searchOrder";//订单搜索

    //获取订单列表
    public void getOrderList(HashMap<String, Object> params, ResultCallback callback, Context context) {
        // A new requester and listener is built per call; the response string reaches
        // callback.success unparsed.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                // The ApiError is passed through as is, so callers see the requester's own error
                // object.
                callback.fail(error);
            }
        }).requestJson(orderListUrl, params, false);
    }

    //获取订单详情
    public void getOrderDetail(HashMap<String, Object> params, ResultCallback callback, Context context){
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(orderDetailUrl, params, false);
    }

    //取消订单
    public void cancelOrder(HashMap<String, Object> params, ResultCallback callback, Context context){
        // Reads cancelOrderUrl, not cancelOrderAltUrl, so a change to the cancel endpoint must be
        // made in that field.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(cancelOrderUrl, params, false);
    }

    //确认收获
    public void confirmGetOrder(HashMap<String, Object> params, ResultCallback callback, Context context){
        // Reads confirmGetOrderUrl; the confirm-receipt action's fields, such as an order id, must
        // already be in params.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(confirmGetOrderUrl, params, false);
    }

    //删除订单
    public void deleteOrder(HashMap<String, Object> params, ResultCallback callback, Context context){
        // Sends the delete request to deleteOrderUrl with the same success and failure relay.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(deleteOrderUrl, params, false);
    }

    //原材料追溯
    public void getMaterial(HashMap<String, Object> params, ResultCallback callback, Context context) {
        // Requests raw-material trace data from materialUrl and forwards the raw response.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);

            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(materialUrl, params, false);
    }

    //物流追溯
    public void queryTrace(HashMap<String, Object> params, ResultCallback callback, Context context){
        // Requests logistics trace data from traceQueryUrl; the only difference from getMaterial
        // is the URL.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(traceQueryUrl, params, false);
    }
}
