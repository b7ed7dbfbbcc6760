// Stand-in for Huawei's HMSAgent (source shipped by Huawei, not on Maven Central): only the members this app calls.
package com.huawei.android.hms.agent;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    public static final class AgentResultCode {
        /** HMSAgent was not initialised: there are no Huawei Mobile Services on this host. */
        public static final int HMSAGENT_NO_INIT = -1000;
    }

    public static final class Push {

        /** Asks HMS for a push token. Without HMS the handler gets HMSAGENT_NO_INIT at once. */
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(AgentResultCode.HMSAGENT_NO_INIT);
        }
    }
}
