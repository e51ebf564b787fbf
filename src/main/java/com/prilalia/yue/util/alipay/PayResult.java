/*
 * Splits a semicolon-separated result string and keeps the braced values of its resultStatus and
 * result keys; a key absent from the string leaves its field null.
 */
package com.prilalia.yue.util.alipay;

/**
 * 支付宝结果串：resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            // Each part must hold "={" and "}", e.g. resultStatus={9000} gives 9000.
            String value = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
            if (part.startsWith("resultStatus=")) resultStatus = value;
            else if (part.startsWith("result=")) result = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
