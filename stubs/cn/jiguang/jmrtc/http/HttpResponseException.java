package cn.jiguang.jmrtc.http;

/**
 * Stand-in for the JMRTC SDK's HttpResponseException (not in the tree): the server answered with
 * an error status; the response has it.
 */
public class HttpResponseException extends Exception {

    private final HttpResponse response;

    public HttpResponseException(HttpResponse response) {
        super("HTTP " + response.statusCode + ": " + response.content);
        this.response = response;
    }

    public HttpResponse getResponse() {
        return response;
    }
}
