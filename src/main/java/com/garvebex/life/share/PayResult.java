package com.garvebex.life.share;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 returns, read into its three parts: resultStatus ("9000" is
 * a completed payment), result and memo. Nothing is read until parseResult runs.
 */
public class PayResult {
    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * A null map, or a missing key, leaves that part null.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * The whole outcome as one line, handed to the caller when the payment did not complete.
     */
    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + "; memo=" + memo + "; result=" + result;
    }
}
