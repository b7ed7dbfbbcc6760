// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat OpenSDK (not rebuilt): what the app's entry activities implement to
 * receive WeChat's answers.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
