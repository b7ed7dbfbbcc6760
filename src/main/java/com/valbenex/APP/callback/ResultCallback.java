/*
 * Generic callback that delivers either a typed result or an ApiError.
 */
package com.valbenex.APP.callback;

import com.valbenex.APP.callback.error.ApiError;

public interface ResultCallback<T> {
    void success(T result);

    void fail(ApiError apiError);
}
