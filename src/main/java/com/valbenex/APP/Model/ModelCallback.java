/*
 * Callback contract with a success hook receiving a JSON string and an ApiError failure hook.
 */
package com.valbenex.APP.Model;

import com.valbenex.APP.callback.error.ApiError;

public interface ModelCallback {
    void onSuccess(String json);
    void fail(ApiError error);
}
