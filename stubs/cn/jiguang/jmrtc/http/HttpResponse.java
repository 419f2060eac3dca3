package cn.jiguang.jmrtc.http;

/**
 * Stand-in for the JMRTC SDK's HttpResponse (not in the tree): what HttpClient got back (status,
 * text or bytes, rate-limit headers), and the code and message AppIdThread reports (0 and
 * "Success" unless set).
 */
public class HttpResponse {

    public int statusCode;
    public String content;
    public byte[] bytes;
    /** Details of an error answer, when a caller has them. */
    public Object extra;

    private int code;
    private String message = "Success";
    private String rateLimit;
    private String rateRemaining;
    private String rateReset;
    private int retryMarks;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRateLimit(String limit, String remaining, String reset) {
        this.rateLimit = limit;
        this.rateRemaining = remaining;
        this.rateReset = reset;
    }

    /**
     * Marks the answer as one a later retry may change.
     */
    public void markRetryable() {
        retryMarks++;
    }

    @Override
    public String toString() {
        return "HttpResponse{statusCode=" + statusCode + ", code=" + code + ", message=" + message
                + ", retryable=" + (retryMarks > 0) + ", rateLimit=" + rateLimit + "/" + rateRemaining + "/" + rateReset + "}";
    }
}
