// Stand-in for the Alipay payment task (com.alipay.sdk.app): a billing service, not rebuilt here.
// Every payment answers unpaid: resultStatus "6001" (the user cancelled) and an empty result.
// Only a test's own call to setTestAnswer may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID_STATUS = "6001";
    private static final String UNPAID_MEMO = "用户中途取消";

    private static volatile String testStatus;
    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the payment of the given order: a map with "resultStatus", "result" and "memo".
     * Unpaid unless a test has set its own answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testStatus;
        Map<String, String> answer = new HashMap<>();
        if (status == null) {
            answer.put("resultStatus", UNPAID_STATUS);
            answer.put("result", "");
            answer.put("memo", UNPAID_MEMO);
        } else {
            answer.put("resultStatus", status);
            answer.put("result", testResult == null ? "" : testResult);
            answer.put("memo", "");
        }
        return answer;
    }

    /**
     * For tests only: sets the answer of every later payV2 call. Passing a null status restores the
     * unpaid answer. No run of the app calls this.
     */
    public static void setTestAnswer(String resultStatus, String result) {
        testStatus = resultStatus;
        testResult = result;
    }
}
