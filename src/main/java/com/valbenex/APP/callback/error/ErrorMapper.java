/*
 * Converts a thrown exception into an ApiError with a fixed message and code, chosen by its type.
 * A Glide HttpException gives 1005, the four JSON or parse exception types give 1001,
 * ConnectException gives 1003 and SocketTimeoutException gives 1004. Anything else, including
 * null, gives 1000.
 */
package com.valbenex.APP.callback.error;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

public class ErrorMapper {

    public static ApiError toApiError(Throwable e) {
        if (e instanceof com.bumptech.glide.load.HttpException) {
            com.bumptech.glide.load.HttpException he = (com.bumptech.glide.load.HttpException) e;

            return new ApiError("网络错误", 1005);

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            // Gson and org.json parse failures, as well as java.text ParseException, all share
            // code 1001.
            return new ApiError("解析错误", 1001);

        } else if (e instanceof ConnectException) {
            return new ApiError("连接失败", 1003);
        } else if (e instanceof SocketTimeoutException) {
            return new ApiError("网络超时", 1004);
        } else {
            return new ApiError("未知错误", 1000);
        }

    }
}
