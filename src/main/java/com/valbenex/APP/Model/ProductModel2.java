/*
 * Fetches catalog data: the category page, products found by a search, products in a category, hot
 * searches and new products. Each method builds an ApiRequester whose listener forwards the
 * response string to callback.success and any ApiError to callback.fail. It then calls requestJson
 * with one URL field, params and false. Four methods also write the full response to the log
 * first; getNewProducts does not. Arguments come in params, callback, context order.
 */
package com.valbenex.APP.Model;

import android.content.Context;
import android.util.Log;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

public class ProductModel2 {
    private final String classPageUrl = "https://api.shop.example/appinlet/product/classPage";//分类页面
    private final String nameOfProductUrl = "https://api.shop.example/appinlet/product/nameOfProduct";//按搜索条件获取商品列表
    private final String classOfProductUrl = "https://api.shop.example/appinlet/product/classOfProduct";//按分类获取商品列表
    /**
     * hotSearchUrl uses a capitalised Product path segment, and newProductUrl sits under Home;
     * both are sent exactly as written.
     */
    private final String hotSearchUrl = "https://api.shop.example/appinlet/Product/hotSearch";//热门搜索
    private final String newProductUrl = "https://api.shop.example/appinlet/Home/getNew";

    public void getClassPage(HashMap<String, Object> params, ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                // Every successful response body is written to the log at error level under the
                // tag json before the callback runs.
                Log.e("json", result);
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(classPageUrl, params, false);
    }

    /**
     * Searches products with the conditions in params, logging and then forwarding the result.
     */
    public void getProductByName(HashMap<String, Object> params, ResultCallback callback, Context context){
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                Log.e("json", result);
                callback.success(result);

            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);

            }
        }).requestJson(nameOfProductUrl, params, false);
    }

    /**
     * Lists products for the category given in params, with the same logging and relay as
     * getProductByName.
     */
    public void getProductByClass(HashMap<String, Object> params, ResultCallback callback, Context context){
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                Log.e("json", result);
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(classOfProductUrl, params, false);

    }

    /**
     * Fetches hot search terms; the response is logged before callback.success is called.
     */
    public void getHotSearch(HashMap<String, Object> params, ResultCallback callback, Context context){
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                Log.e("json", result);

                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(hotSearchUrl, params, false);
    }

    /**
     * Unlike the other methods here, the success path forwards the result without logging it.
     */
    public void getNewProducts(HashMap<String, Object> params, ResultCallback callback, Context context){
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(newProductUrl, params, false);
    }
}
