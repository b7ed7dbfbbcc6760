// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.constants;

/**
 * Stand-in for the WeChat OpenSDK (a payment / sign-in SDK that is not rebuilt): only the
 * command types the app's entry activities compare with.
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() { }
}
