// Stand-in for the WeChat OpenSDK (payment / sign-in SDK, not rebuilt): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat OpenSDK (a payment / sign-in SDK that is not rebuilt). There is no
 * WeChat app here: isWXAppInstalled() answers false and sendReq reaches no one (it answers false),
 * so nothing is ever paid or signed in by itself. Test hooks (only tests touch them):
 * {@link #wxAppInstalled} (what isWXAppInstalled answers), {@link #lastReq} (the last request any
 * IWXAPI sent: a share's title/url/text, a PayReq, a SendAuth.Req) and {@link #respIntent} (an
 * Intent carrying an answer, to start WXEntryActivity / WXPayEntryActivity with; their
 * handleIntent call then hands it to onResp).
 */
public class WXAPIFactory {

    /** Test hook: what isWXAppInstalled() answers. */
    public static boolean wxAppInstalled = false;

    /** Test hook: the last request sent through any IWXAPI. */
    public static BaseReq lastReq;

    private WXAPIFactory() { }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi();
    }

    /** Test hook: an Intent whose extras carry resp, as WeChat would start an entry activity. */
    public static Intent respIntent(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent().putExtras(bundle);
    }

    private static class WXApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return wxAppInstalled;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppInstalled;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            return wxAppInstalled;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type"))
                return false;
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp(extras);
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp(extras);
                    break;
                default:
                    return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
