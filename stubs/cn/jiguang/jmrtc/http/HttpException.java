package cn.jiguang.jmrtc.http;

/**
 * Stand-in for the JMRTC SDK's http.HttpException (not in the tree), which HttpClient throws; it
 * is the net.http.HttpException that AppIdThread catches.
 */
public class HttpException extends cn.jiguang.jmrtc.net.http.HttpException {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(String message, Throwable cause, boolean readTimedOut) {
        super(message, cause, readTimedOut);
    }

    public HttpException(String message, Throwable cause, int retryTimes) {
        super(message, cause, retryTimes);
    }
}
