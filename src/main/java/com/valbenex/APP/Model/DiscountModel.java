package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

/**
 * Coupon requests. The raw response string goes to the callback unparsed, and failures are
 * forwarded unchanged.
 */
public class DiscountModel {
    private final String volumeAddUserUrl = "https://api.shop.example/appinlet/Activevolume/volumeAddUser"; // 领取优惠券

    /**
     * Claims one coupon (volumeId) for the user. The caller's String map is copied into the
     * Object map the requester takes.
     */
    public void collectCoupon(HashMap<String, String> params, final ResultCallback callback, Context context) {
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(volumeAddUserUrl, new HashMap<String, Object>(params), false);
    }
}
