/*
 * Stand-in for AMap search SDK's Inputtips (com.amap.api:search is served, but it asks AMap's
 * own servers, which a run here must not reach). A remote search, so this asks the app's
 * replacement server instead: GET /amap/inputtips?keywords=<k>&city=<c> on the host and port of
 * the setting api.base.url, which answers {"code":10000,"data":[{"name","district","address",
 * "lat","lng"}...]} from its place data. The tips reach the listener on the main thread with
 * code 1000; a failed request gives an empty list with 1804 (the server could not be reached or
 * read) or 1900 (any other failure, e.g. no api.base.url or an answer that is not 10000).
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_UNKNOWN_HOST = 1804;
    private static final int CODE_UNKNOWN_ERROR = 1900;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Asks on a thread of its own. */
    public void requestInputtipsAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Tip> tips = new ArrayList<>();
            int code;
            try {
                tips = request();
                code = CODE_SUCCESS;
            } catch (IOException e) {
                code = CODE_UNKNOWN_HOST;
            } catch (Exception e) {
                code = CODE_UNKNOWN_ERROR;
            }
            List<Tip> result = tips;
            int resultCode = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onGetInputtips(result, resultCode);
                }
            });
        }, "Inputtips").start();
    }

    private List<Tip> request() throws Exception {
        String city = query.getCity() == null ? "" : query.getCity();
        URI uri = URI.create(System.getProperty("api.base.url")).resolve("/amap/inputtips?keywords="
                + URLEncoder.encode(query.getKeyword(), "UTF-8") + "&city=" + URLEncoder.encode(city, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            if (answer.getInt("code") != 10000) {
                throw new IllegalStateException(answer.optString("msg"));
            }
            JSONArray places = answer.getJSONArray("data");
            List<Tip> tips = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                LatLonPoint point = place.isNull("lat") || place.isNull("lng") ? null
                        : new LatLonPoint(place.getDouble("lat"), place.getDouble("lng"));
                tips.add(new Tip(place.optString("name"), place.optString("district"),
                        place.optString("address"), point));
            }
            return tips;
        } finally {
            connection.disconnect();
        }
    }
}
