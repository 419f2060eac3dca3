/*
 * Runs on its own thread to fetch an app id with one GET, then hands the result code, message and
 * app id to the callback. The id comes from the "appid" field of the JSON body. Each kind of
 * failure sets its own numeric code and message on the response, and the app id is then passed as
 * null.
 */
package cn.jiguang.jmrtc.http.appid;

import cn.jiguang.jmrtc.http.HttpClient;
import cn.jiguang.jmrtc.net.http.HttpException;
import cn.jiguang.jmrtc.http.HttpResponse;
import cn.jiguang.jmrtc.http.HttpResponseException;
import cn.jpush.im.android.api.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdThread extends Thread {

    private RequestCallback<String> callback;

    public AppIdThread(RequestCallback<String> cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so Thread.run does nothing here.
        super.run();

        HttpClient httpClient = new HttpClient();
        HttpResponse response = new HttpResponse();
        String strAppid = null;
        // The app-id service is the replacement server's, on the host the setting api.base.url names.
        String url = java.net.URI.create(System.getProperty("api.base.url", "https://server.example/api/")).resolve("/im/appid").toString();
        try {
            response = httpClient.get(url, "");
            // An empty body, as after a binary response, or a missing appid field raises
            // JSONException.
            JSONObject jsonObject = new JSONObject(response.content);
            strAppid = jsonObject.getString("appid");
        } catch (HttpException e) {
            response.setCode(872102);
            response.setMessage("jmrtc engine init failed. due to network exception.");
        } catch (HttpResponseException e) {

            // When the error response carries extra data, the server's response is passed on
            // unchanged; otherwise a generic server-error code replaces it.
            if (e.getResponse().extra != null) {
                response = e.getResponse();

            } else {
                response.setCode(872104);
                response.setMessage("jmrtc engine init failed. due to server internal error.");
            }

        } catch (JSONException e) {
            response.setCode(872103);
            response.setMessage("jmrtc engine init failed. due to server return error.");
        }

        // The callback is optional; without one, the result is dropped.
        if (this.callback != null) {
            callback.gotResult(response.getCode(), response.getMessage(), strAppid);
        }
    }
}
