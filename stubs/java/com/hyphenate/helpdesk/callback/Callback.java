// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.callback;

/**
 * Stand-in for the Easemob helpdesk SDK (a chat service that is not rebuilt): the outcome of an
 * asynchronous chat call.
 */
public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
