/*
 * Sends product requests to four endpoints: product detail, distribution check, collect action and
 * a volume call. Each method builds a one-off ApiRequester, logs the raw response at error level
 * under the tag "json", and passes the string or the ApiError to the ResultCallback unchanged. The
 * fields hold only constant endpoint strings, so calls share no state.
 */
package com.valbenex.APP.Model;

import android.content.Context;
import android.util.Log;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

public class ProductModel {
    private final String detailUrl = "https://api.shop.example/appinlet/product/detailofproduct"; // 商品详情
    private final String distributionUrl = "https://api.shop.example/appinlet/product/iscandistribution"; // 是否可分销
    private final String collectUrl = "https://api.shop.example/appinlet/Collect/collectAction"; // 点击收藏
    private final String volumeUrl = "https://api.shop.example/appinlet/Activevolume/volumeAddUser";

    /**
     * This is the only call among the model classes that passes true as the third requestJson
     * argument; every other method passes false.
     */
    public void loadProductDetail(HashMap<String, Object> params, ResultCallback callback, Context context) {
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
        }).requestJson(detailUrl, params, true);
    }

    public void checkDistribution(HashMap<String, Object> params, ResultCallback callback, Context context) {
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
        }).requestJson(distributionUrl, params, false);
    }

    /**
     * The params map is passed through untouched, so the product key and any collect flag must
     * already be in it.
     */
    public void collectProduct(HashMap<String, Object> params, ResultCallback callback, Context context) {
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
        }).requestJson(collectUrl, params, false);
    }

    /**
     * Same relay as the other three methods; only the endpoint differs.
     */
    public void addVolumeUser(HashMap<String, Object> params, ResultCallback callback, Context context) {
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
        }).requestJson(volumeUrl, params, false);
    }
}
