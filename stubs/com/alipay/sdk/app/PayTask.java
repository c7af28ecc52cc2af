/*
 * Stand-in for the Alipay SDK (not served; paying needs the Alipay app and servers): a billing
 * stand-in. payV2 pays nothing and answers resultStatus "6001" (cancelled). Only a test's own
 * call to setNextResultForTest can make the next payV2 answer another status (e.g. "9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatusForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, ignoring both arguments; Alipay's payV2 blocks until the user ends payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatusForTest;
            nextResultStatusForTest = null;
        }
        Map<String, String> result = new HashMap<>();
        if (status != null) {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "set by test");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "Alipay is not available here; nothing was paid");
        }
        return result;
    }

    /** For tests only: the resultStatus the next payV2 call answers (once). */
    public static void setNextResultForTest(String resultStatus) {
        synchronized (PayTask.class) {
            nextResultStatusForTest = resultStatus;
        }
    }
}
