// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK (a payment / sign-in SDK that is not rebuilt): the base of every
 * request the app sends to WeChat.
 */
public abstract class BaseReq {
    public String transaction;
}
