/*
 * Lazily creates one helper that asks HMSAgent for a Huawei push token, but only when pushEnabled
 * is true.
 */
package com.valbenex.IM;

import com.huawei.android.hms.agent.HMSAgent;
import com.hyphenate.util.EMLog;

public class HuaweiPushHelper {

    private boolean pushEnabled = false;
    private static HuaweiPushHelper instance;

    private HuaweiPushHelper() {

    }

    public static HuaweiPushHelper getInstance() {
        if (instance == null) {
            instance = new HuaweiPushHelper();
        }
        return instance;
    }

    public void getPushToken() {
        if (!pushEnabled) {
            return;
        }
        HMSAgent.Push.getToken(new com.huawei.android.hms.agent.push.handler.GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                // Only the result code is logged; no token is kept here.
                EMLog.d("HWHMSPush", "get huawei hms push token result code:" + rtnCode);
            }
        });
    }
}
