// Stand-in for Alipay's payment SDK (the payment service is not rebuilt): every payment answers
// unpaid, as a user who cancels it would.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Returns at once with no payment screen, unlike Alipay's blocking payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no payment service in this build");
        return result;
    }
}
