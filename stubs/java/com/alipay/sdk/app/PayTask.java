// Stand-in for the Alipay SDK (payment SDK, not rebuilt): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (a payment SDK that is not rebuilt). There is no Alipay here, so
 * payV2 answers as the real one does when the payment is not made: resultStatus "6001" (user
 * cancelled). Test hooks: {@link #nextResult} (the answer of the next payV2 call, used once) and
 * {@link #lastOrderInfo} (the signed order string the app last passed).
 */
public class PayTask {

    /** Test hook: answer of the next payV2 call (keys resultStatus, result, memo); used once. */
    public static Map<String, String> nextResult;

    /** Test hook: the order string of the last payV2 call. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) { }

    /** Blocks until the payment flow ends; the callers run it off the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
