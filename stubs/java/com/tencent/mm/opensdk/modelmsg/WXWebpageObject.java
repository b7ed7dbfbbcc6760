// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat OpenSDK (not rebuilt): a shared web page link.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
