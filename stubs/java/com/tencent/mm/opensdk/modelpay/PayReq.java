// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat OpenSDK (a payment SDK that is not rebuilt): a WeChat Pay request built
 * from the server's prepay answer.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
