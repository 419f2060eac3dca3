/*
 * Sends one JSON HTTP request over HttpURLConnection and packs the status, body and rate-limit
 * headers into an HttpResponse. Only a connect timeout is retried. Callers use get or
 * requestWithRetry, which loops over the private execute. execute turns statuses of 400 and above
 * into HttpResponseException and other I/O failures into HttpException. It rethrows socket
 * timeouts as SocketTimeoutException so the loop can tell a connect timeout, which it retries,
 * from a read timeout, which it does not. maxRetryTimes is the only instance state and is set only
 * in the constructor.
 */
package cn.jiguang.jmrtc.http;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.jmrtc.log.CallLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {

    /**
     * Number of extra attempts allowed after a connect timeout; with 3, a request is tried at most
     * four times.
     */
    private int maxRetryTimes = 0;

    /**
     * The default client allows three retries on connect timeout.
     */
    public HttpClient() {
        this(3);
    }

    public HttpClient(int i) {
        maxRetryTimes = i;
        CallLog.info("JMRTCNativeHttpClient", "Created instance with _maxRetryTimes = " + maxRetryTimes);
    }

    /**
     * Makes a single attempt: it opens the connection, writes the body for PUT or POST, reads the
     * response and classifies the status. A 2xx or 3xx status returns the response, and any other
     * status throws HttpResponseException carrying it.
     */
    private HttpResponse execute(String url, String body, HttpMethod method, String token) throws HttpException, HttpResponseException, SocketTimeoutException {

        HttpURLConnection connection = null;

        OutputStream outputStream = null;
        InputStream inputStream;
        InputStreamReader inputStreamReader;

        CallLog.debug("JMRTCNativeHttpClient", "Send request - " + method.toString() + " " + url);

        if (null != body) {
            CallLog.debug("JMRTCNativeHttpClient", "Request Content - " + body);
        }

        char[] buffer = new char[1024];
        StringBuilder contentStringBuilder = new StringBuilder();
        HttpResponse response = new HttpResponse();

        try {
            URL urlString = new URL(url);
            connection = (HttpURLConnection) urlString.openConnection();

            // The connect wait is capped at 10 s and each read at 30 s; the catch below tells
            // these two timeouts apart by their exception messages.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);

            connection.setUseCaches(false);
            connection.setRequestMethod(method.name());

            connection.setRequestProperty("User-Agent", "JMRTC-Android-Client");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Authorization", token);
            connection.setRequestProperty("Content-Type",
                    "application/json");
            // Every request carries the app key from JCoreInterface alongside the caller's token.
            connection.setRequestProperty("X-App-Key", JCoreInterface.getAppKey());

            // GET and DELETE never send a body; PUT or POST with a null body also sends none,
            // since neither branch runs.
            if (HttpMethod.GET == method || HttpMethod.DELETE == method) {
                connection.setDoOutput(false);
            } else if ((HttpMethod.PUT == method || HttpMethod.POST == method) && null != body) {
                connection.setDoOutput(true);
                // The body is encoded as UTF-8, and its byte length, not its character count, goes
                // into Content-Length. The header must be set before getOutputStream, because
                // HttpURLConnection rejects header changes once it is connected.
                byte[] bytes = body.getBytes("UTF-8");

                // setup Content-Length
                connection.setRequestProperty("Content-Length",
                        String.valueOf(bytes.length));

                // send post data
                outputStream = connection.getOutputStream();
                outputStream.write(bytes);
                outputStream.flush();
            }

            int responseCode;

            try {
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                // retry once when reading the response code fails
                responseCode = connection.getResponseCode();
            }

            // For non-2xx codes getInputStream throws, so the error stream is read instead; it can
            // be null when the server sent no body.
            if (responseCode >= 200 && responseCode < 300) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }
            if (null != inputStream) {
                // A non-empty X-Protobuf-Message header marks a binary body: raw bytes go to
                // response.bytes and content stays an empty string. Otherwise the body is decoded
                // as UTF-8 text.
                if (!TextUtils.isEmpty(connection.getHeaderField("X-Protobuf-Message"))) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] byteBuffer = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(byteBuffer, 0, byteBuffer.length)) > 0) {
                        output.write(byteBuffer, 0, len);
                    }
                    output.close();
                    byte[] content = output.toByteArray();
                    response.bytes = content;
                } else {
                    inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                    int readCount;

                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((readCount = inputStreamReader.read(buffer)) > 0) {
                        contentStringBuilder.append(buffer, 0, readCount);
                    }
                }

                inputStream.close();
            }

            String httpResponseContent = contentStringBuilder.toString();

            response.statusCode = responseCode;
            response.content = httpResponseContent;

            // Absent rate-limit headers are passed as null, since getHeaderField returns null for
            // a missing header.
            response.setRateLimit(
                    connection.getHeaderField("X-Rate-Limit-Limit"),
                    connection.getHeaderField("X-Rate-Limit-Remaining"),
                    connection.getHeaderField("X-Rate-Limit-Reset"));

            // A 3xx status is only logged and returned as a normal response; the caller must check
            // statusCode.
            if (responseCode >= 200 && responseCode < 300) {
                CallLog.debug("JMRTCNativeHttpClient", "Succeed to get response - " + responseCode);
                CallLog.debug("JMRTCNativeHttpClient", "Response Content - " + httpResponseContent);
            } else if (responseCode >= 300 && responseCode < 400) {
                CallLog.error("JMRTCNativeHttpClient", "Normal response but unexpected - httpResponseCode:" + responseCode + ", httpResponseContent:" + httpResponseContent);
            } else {
                CallLog.error("JMRTCNativeHttpClient", "Got error response - httpResponseCode:" + responseCode + ", httpResponseContent:" + httpResponseContent);

                // Only 400, 401, 403, 410 and 429 mark the response retryable before the throw;
                // 500 and every other code throw it unmarked.
                switch (responseCode) {
                    case 400:
                    case 401:
                    case 403:
                        response.markRetryable();
                        break;
                    case 410:
                        response.markRetryable();
                        response.markRetryable();
                        break;
                    case 429:
                        response.markRetryable();
                        break;
                    case 500:
                    default:
                }

                throw new HttpResponseException(response);
            }
        } catch (SocketTimeoutException e) {
            // Timeouts are sorted by message text. A connect timeout is rethrown unchanged. A read
            // timeout is rethrown with exactly "Read timed out", which requestWithRetry compares
            // with equals. Any other message, or a null message, becomes a non-retried
            // HttpException.
            if (e.getMessage() != null) {
                if (e.getMessage().contains("connect timed out")) {
                    throw e;
                } else if (e.getMessage().contains("Read timed out")) {
                    throw new SocketTimeoutException("Read timed out");
                } else {
                    CallLog.debug("JMRTCNativeHttpClient", "Connection IO error. \n" +
                            "Can not connect to JPush Server. Please ensure your internet connection is ok. \n" +
                            "If the problem persists, please let us know at support@service.example.", e);

                    throw new HttpException("Connection IO error. \n" +
                            "Can not connect to JPush Server. Please ensure your internet connection is ok. \n" +
                            "If the problem persists, please let us know at support@service.example.",
                            e);
                }
            } else {
                CallLog.debug("JMRTCNativeHttpClient", "Connection IO error. \n" +
                        "Can not connect to JPush Server. Please ensure your internet connection is ok. \n" +
                        "If the problem persists, please let us know at support@service.example.", e);

                throw new HttpException("Connection IO error. \n" +
                        "Can not connect to JPush Server. Please ensure your internet connection is ok. \n" +
                        "If the problem persists, please let us know at support@service.example.",
                        e);
            }

        } catch (IOException e) {
            // Every other I/O failure, including a failed body write or a second failed
            // getResponseCode, is wrapped as HttpException and is not retried.
            CallLog.debug("JMRTCNativeHttpClient", "Connection IO error. \n" +
                    "Can not connect to JPush Server. Please ensure your internet connection is ok. \n" +
                    "If the problem persists, please let us know at support@service.example.", e);

            throw new HttpException("Connection IO error. \n" +
                    "Can not connect to JPush Server. Please ensure your internet connection is ok. \n" +
                    "If the problem persists, please let us know at support@service.example.",
                    e);
        } finally {
            // A failure to close the output stream is only logged, so it cannot hide the request's
            // own result or exception.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    CallLog.warn("JMRTCNativeHttpClient", "Failed to close stream.", e);
                }
            }

            if (null != connection) {
                // Runs on every path, success or throw, so each attempt releases its connection.
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * A GET with no body, subject to the same connect-timeout retries.
     */
    public HttpResponse get(String url, String token) throws HttpException, HttpResponseException {
        return requestWithRetry(url, null, HttpMethod.GET, token);
    }

    /**
     * Example with maxRetryTimes 3: connect timeouts on attempts 1 to 3 raise retryTime to 3, and
     * a fourth timeout throws HttpException carrying 3. A read timeout throws on its first
     * occurrence with the true flag. HttpException and HttpResponseException from execute pass
     * straight out of the loop.
     */
    public HttpResponse requestWithRetry(String url, String body, HttpMethod method, String token) throws HttpException, HttpResponseException {

        int retryTime = 0;

        while (true) {
            try {
                return execute(url, body, method, token);
            } catch (SocketTimeoutException e) {

                if ("Read timed out".equals(e.getMessage())) {
                    throw new HttpException("Read timed out. \n" +
                            "Read response from JPush Server timed out. \n" +
                            "If this is a Push action, you may not want to retry. \n" +
                            "It may be due to slowly response from JPush server, or unstable connection. \n" +
                            "If the problem persists, please let us know at support@service.example.",
                            e, true);
                }

                if (retryTime >= maxRetryTimes) {
                    throw new HttpException("connect timed out. \n" +
                            "Connect to JPush Server timed out, and already retried some times. \n" +
                            "Please ensure your internet connection is ok. \n" +
                            "If the problem persists, please let us know at support@service.example.",
                            e, retryTime);
                }

                retryTime++;
                CallLog.debug("JMRTCNativeHttpClient", "connect timed out - retry again - " + retryTime);
            }
        }
    }

    /**
     * Http method enum
     */
    public enum HttpMethod {
        GET, POST, DELETE, PUT
    }
}
