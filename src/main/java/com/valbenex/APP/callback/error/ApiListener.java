/*
 * Receiver for a request outcome: raw response text on success, or an ApiError on failure.
 */
package com.valbenex.APP.callback.error;

public interface ApiListener {

    void postView(String result);

    void fail(ApiError error);

}
