/*
 * Wraps nine after-sale endpoints: orders, reasons, submission, lists, trade, store, seller
 * contact and extra info. Every public method follows one pattern. It builds a new ApiRequester
 * with an anonymous ApiListener that passes postView's result string to callback.success and an
 * ApiError to callback.fail. It then calls requestJson with its own URL field, the caller's params
 * map and false. The class holds only final URL strings, so calls keep no state between them and
 * may be made in any order. Arguments come in context, params, callback order, unlike OrderModel.
 */
package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

public class AfterSaleModel {

    /**
     * Each URL field is read by exactly one public method below, so editing a field redirects only
     * that method's request.
     */
    private final String afterListUrl = "https://api.shop.example/appinlet/aftersale/afterList";//售后订单
    private final String paybackReasonUrl = "https://api.shop.example/appinlet/aftersale/paybackreason";//售后理由
    private final String payBackAfterUrl = "https://api.shop.example/appinlet/aftersale/paybackafter";//退货理由
    private final String paybackSaleUrl = "https://api.shop.example/appinlet/aftersale/paybacksale";//提交售后
    private final String paybackListUrl = "https://api.shop.example/appinlet/aftersale/paybacklist";//售后列表
    /**
     * tradeUrl and storeUrl sit under the saleaftertwo path rather than aftersale, so the URLs
     * cannot all be built from one shared prefix.
     */
    private final String tradeUrl = "https://api.shop.example/appinlet/saleaftertwo/trade";//售后 - 交易
    private final String orderGoodAddressUrl = "https://api.shop.example/appinlet/aftersale/orderGoodAddress";//联系卖家
    private final String storeUrl = "https://api.shop.example/appinlet/saleaftertwo/store";//售后 - 店铺
    private final String addInfoUrl = "https://api.shop.example/appinlet/aftersale/addInfo";//联系卖家 - 补充信息

    //获取售后订单列表
    public void getAfterList(Context context, HashMap<String, Object> params, ResultCallback callback){
        // A fresh requester and listener is made per call, so two overlapping calls never share a
        // listener. The false passed to requestJson is the same in every method of this class.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                // The response is forwarded as the raw string; any JSON parsing is left to the
                // callback.
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                // The same ApiError object is handed on unchanged; this method adds no retry or
                // error mapping.
                callback.fail(error);
            }
        }).requestJson(afterListUrl, params, false);
    }

    //获取售后理由
    public void getPayBackReason(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Same relay as getAfterList, sending params to paybackReasonUrl.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(paybackReasonUrl, params, false);
    }

    //获取退货理由
    public void getPayBackAfter(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Sends params to payBackAfterUrl; apart from the URL this is identical to
        // getPayBackReason.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(payBackAfterUrl, params, false);
    }

    //用户提交售后
    public void getPayBackSale(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Although named as a getter, this sends the caller's after-sale submission to
        // paybackSaleUrl through the same requestJson path the read methods use. Whatever fields
        // the submission needs must already be in params.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(paybackSaleUrl, params, false);
    }

    //售后列表
    public void getPayBackList(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Relays the after-sale list request to paybackListUrl.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(paybackListUrl, params, false);
    }

    //售后 - 交易
    public void getTrade(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Uses tradeUrl from the saleaftertwo path; success and failure are forwarded the same way
        // as in the other methods.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(tradeUrl, params, false);
    }

    //联系卖家
    public void getOrderGoodAddress(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Sends params to orderGoodAddressUrl and returns the raw response string through
        // callback.success.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(orderGoodAddressUrl, params, false);
    }

    //售后 - 店铺
    public void getStore(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Uses storeUrl from the saleaftertwo path, with the same success and failure relay.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(storeUrl, params, false);
    }

    //添加售后信息
    public void addInfo(Context context, HashMap<String, Object> params, ResultCallback callback){
        // Sends the supplementary information in params to addInfoUrl; failures arrive only
        // through callback.fail.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(addInfoUrl, params, false);
    }

}
