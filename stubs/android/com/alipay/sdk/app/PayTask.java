/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that can't be had here).
 * It answers unpaid (resultStatus 6001) unless a test sets another answer with setAnswer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String answer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result string the next pays answer; null restores "unpaid". */
    public static void setAnswer(String result) {
        answer = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return answer != null ? answer : "resultStatus={6001};result={};memo={用户取消}";
    }
}
