// Stand-in for the Alipay payment SDK's PayTask: a payment service, not rebuilt; every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_NOT_PAID = "4000";

    public PayTask(Activity activity) {
    }

    /** The payment result; its "resultStatus" is never the success code here. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("memo", "Alipay payment is not available in this build");
        return result;
    }
}
