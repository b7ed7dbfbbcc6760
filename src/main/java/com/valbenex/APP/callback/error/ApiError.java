/*
 * Plain error value holding a numeric code and a message. The constructor takes the message first.
 */
package com.valbenex.APP.callback.error;

public class ApiError {

    public int code;
    public String result;

    public ApiError(String result, int code) {
        this.code = code;
        this.result = result;
    }
}
