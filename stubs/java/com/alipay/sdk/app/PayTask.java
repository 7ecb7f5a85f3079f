/* Stand-in for Alipay's payment SDK (not served by any registry): PayTask hands a signed order string
 * to Alipay. Payment is billing and there is no Alipay here, so every order ends unpaid: resultStatus
 * "6001" (the user left the payment). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments and opens nothing, unlike Alipay's payV2, which runs the payment
     * before returning.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
