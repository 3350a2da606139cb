/*
 * Billing stand-in for Alipay's PayTask (com.alipay.sdk.app), replacing the Alipay SDK here. The
 * real payV2 cannot be used under Robolectric: on the young fake clock it answers 5000 (duplicate
 * request) at once, otherwise it tries Alipay's gateway over the network, and it can never pay.
 * This stand-in pays nothing: payV2 answers "6001" (user cancelled). Only a test's own call may
 * set paidForTest; then payV2 answers "9000" with a result JSON holding
 * alipay_trade_app_pay_response out_trade_no and total_amount taken from the order string's
 * biz_content ("4000" if the order string has no readable biz_content).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * Test-only switch: true makes payV2 answer paid.
     */
    public static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * 支付：returns resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (!paidForTest) {
            return result("6001", "", "用户中途取消");
        }
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("biz_content=")) {
                try {
                    JSONObject bizContent = new JSONObject(URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8"));
                    JSONObject response = new JSONObject()
                            .put("out_trade_no", bizContent.optString("out_trade_no"))
                            .put("total_amount", bizContent.optString("total_amount"));
                    return result("9000", new JSONObject().put("alipay_trade_app_pay_response", response).toString(), "");
                } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
                    break;
                }
            }
        }
        return result("4000", "", "订单支付失败");
    }

    private static Map<String, String> result(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
