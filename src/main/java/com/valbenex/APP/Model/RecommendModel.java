/*
 * Requests a recommendation's detail from one endpoint, passing the response string to
 * callback.success and any ApiError to callback.fail.
 */
package com.valbenex.APP.Model;

import android.content.Context;

import com.valbenex.APP.callback.ResultCallback;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import java.util.HashMap;

public class RecommendModel {
    private final String recommendDetailUrl = "https://api.shop.example/appinlet/recommend/detail";//推荐详情


    //获取推荐详情
    public void getRecommendDetail(Context context, HashMap<String, Object> params, ResultCallback callback){
        // The context comes first here, as in AfterSaleModel; params go to requestJson unchanged,
        // together with false.
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                callback.success(result);
            }

            @Override
            public void fail(ApiError error) {
                callback.fail(error);
            }
        }).requestJson(recommendDetailUrl , params, false);
    }
}
