/*
 * Splits Alipay's raw answer into resultStatus, memo and result once, in the constructor; the
 * getters only return the stored parts.
 */
package com.tortelin.liweile.pay;

/**
 * Alipay's raw answer "resultStatus={..};memo={..};result={..}" split into its parts.
 * resultStatus "9000" is paid, "8000" still being confirmed, anything else failed.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        memo = value(rawResult, "memo");
        result = value(rawResult, "result");
    }

    /**
     * For a given key, the value runs to the next }; or, for the last part, to the final }. A
     * missing key gives null. Example: resultStatus={9000};memo={};result={ok} yields 9000, an
     * empty memo and ok.
     */
    private static String value(String raw, String key) {
        int start = raw.indexOf(key + "={");
        if (start < 0) return null;
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        return raw.substring(start, end < 0 ? raw.lastIndexOf('}') : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
