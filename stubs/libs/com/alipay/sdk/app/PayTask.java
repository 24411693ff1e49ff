/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this project from its callers.
 * Payment is a service that is not rebuilt: payV2 never pays and always answers that the payment was
 * cancelled (resultStatus "6001"). Nothing can make it report a paid order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; nothing was paid");
        return result;
    }
}
