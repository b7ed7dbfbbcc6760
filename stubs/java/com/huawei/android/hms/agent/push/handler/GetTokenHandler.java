// Stand-in for Huawei's HMSAgent (source shipped by Huawei, not on Maven Central): only the members this app calls.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
