package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.Map;

/**
 * 用户店铺
 * 店铺信息、店铺商品、店招
 * 猜你喜欢
 * Each method posts its params to one endpoint and hands the raw response string to the callback;
 * the callers parse it. Failures are forwarded unchanged.
 */
public class ShopApi {
    //店铺信息（店主、许可证状态、店招）
    private final String shopListUrl = "https://api.shop.example/appinlet/Usershop/shopList";
    //店铺商品列表（分页）
    private final String shopDetailUrl = "https://api.shop.example/appinlet/Usershop/shopDetail";
    //删除店铺商品
    private final String deleteUrl = "https://api.shop.example/appinlet/Usershop/del";
    //可选店招
    private final String shopImgUrl = "https://api.shop.example/appinlet/Usershop/shopImg";
    //更换店招
    private final String updateShopImgUrl = "https://api.shop.example/appinlet/Usershop/updShopImg";
    //猜你喜欢
    private final String tryLikeUrl = "https://api.shop.example/appinlet/product/tryLike";

    /**
     * 获取店铺信息
     */
    public void getShopList(Map<String, Object> params, ResultCallback callback, Context context) {
        post(shopListUrl, params, callback, context);
    }

    /**
     * 获取店铺商品
     */
    public void getShopDetail(Map<String, Object> params, ResultCallback callback, Context context) {
        post(shopDetailUrl, params, callback, context);
    }

    /**
     * 删除店铺商品
     */
    public void deleteShop(Map<String, Object> params, ResultCallback callback, Context context) {
        post(deleteUrl, params, callback, context);
    }

    /**
     * 获取店招
     */
    public void getShopImages(Map<String, Object> params, ResultCallback callback, Context context) {
        post(shopImgUrl, params, callback, context);
    }

    /**
     * 更换店招
     */
    public void updateShopImages(Map<String, Object> params, ResultCallback callback, Context context) {
        post(updateShopImgUrl, params, callback, context);
    }

    /**
     * 猜你喜欢
     */
    public void tryLike(Map<String, Object> params, ResultCallback callback, Context context) {
        post(tryLikeUrl, params, callback, context);
    }

    /**
     * Builds a fresh requester per call, so one ShopApi can run several requests at once.
     */
    private void post(String url, Map<String, Object> params, final ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(url, params, false);
    }
}
