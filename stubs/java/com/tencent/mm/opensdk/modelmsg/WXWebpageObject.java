// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat OpenSDK (not rebuilt): a shared web page link.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public static final int TYPE_URL = 5;

    public String webpageUrl;

    public WXWebpageObject() { }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }

    @Override
    public int type() {
        return TYPE_URL;
    }
}
