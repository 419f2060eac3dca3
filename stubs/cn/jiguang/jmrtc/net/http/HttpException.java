package cn.jiguang.jmrtc.net.http;

/**
 * Stand-in for the JMRTC SDK's net.http.HttpException (not in the tree): a request that got no
 * answer (I/O error, read time-out, or connect time-outs after the retries).
 */
public class HttpException extends Exception {

    private boolean readTimedOut;
    private int retryTimes;

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(String message, Throwable cause, boolean readTimedOut) {
        super(message, cause);
        this.readTimedOut = readTimedOut;
    }

    public HttpException(String message, Throwable cause, int retryTimes) {
        super(message, cause);
        this.retryTimes = retryTimes;
    }

    public boolean isReadTimedOut() {
        return readTimedOut;
    }

    public int getRetryTimes() {
        return retryTimes;
    }
}
