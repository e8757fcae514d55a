// Stand-in for the Alipay SDK's payment call: billing stand-in that always answers unpaid (payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Tests alone may set this to "9000" (= paid); the app never does. */
    static volatile String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** No payment is made: resultStatus "4000" with a failed gateway answer and memo "支付未完成". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = resultStatus;
        result.put("resultStatus", status);
        if ("9000".equals(status)) {
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"40004\",\"msg\":\"Business Failed\"}}");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}
