package com.garvebex.life.util;

import android.os.Handler;
import android.os.Looper;

import com.garvebex.life.bean.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads picked files one after another to the server's upload endpoint (POST /upload?name=,
 * the file's bytes as body, answered with the file's URL) and hands the URLs over in the order
 * of the files. The listener is called on the main thread: onStart at once, then onComplete
 * with every URL, or onError when one upload fails.
 */
public class UploadBatch {

    public interface BatchListener {
        void onStart();

        void onComplete(ArrayList<String> urls);

        void onError();
    }

    private static final OkHttpClient client = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BatchListener listener;

    public void setListener(BatchListener listener) {
        this.listener = listener;
    }

    public void uploadAll(ArrayList<String> paths) {
        listener.onStart();
        new Thread(() -> {
            ArrayList<String> urls = new ArrayList<>();
            try {
                for (String path : paths) {
                    urls.add(upload(path));
                }
            } catch (IOException | JsonParseException e) {
                handler.post(() -> listener.onError());
                return;
            }
            handler.post(() -> listener.onComplete(urls));
        }).start();
    }

    /**
     * Uploads one file on the calling thread and returns its URL. The server is the one of the
     * setting api.base.url, as for every request of the app.
     */
    static String upload(String path) throws IOException {
        File file = new File(path);
        String base = System.getProperty("api.base.url", "https://server.example/api/");
        String url = URI.create(base).resolve("/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8")).toString();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("upload failed: " + response.code());
            }
            BaseResult<String> result = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseResult<String>>() {
                    }.getType());
            if (result == null || result.code != 10000 || result.data == null) {
                throw new IOException("upload refused: " + (result == null ? "" : result.msg));
            }
            return result.data;
        }
    }
}
