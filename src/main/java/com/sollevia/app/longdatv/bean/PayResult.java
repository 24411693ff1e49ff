package com.sollevia.app.longdatv.bean;

import java.util.Map;

/**
 * An Alipay payment result, read from the Map that the payment call returns
 * (resultStatus "9000" paid, "8000" being processed, "6001" cancelled).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
