/*
 * Builds the shared ApiService once, when the class is initialised. It uses a TLS context with
 * platform defaults, an OkHttp client that adds headers and logs traffic, and Retrofit with Gson
 * parsing and RxJava2 Observables. getApiService hands out that one instance. If TLS setup throws,
 * the exception is printed and the field stays null.
 */
package com.garvebex.life.network;

import com.garvebex.life.util.PreferenceStore;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * This is assigned only in the static block, so it stays null if that block failed before the
     * final step.
     */
    private static ApiService apiService;

    static {
        try {
            // Passing null key and trust managers to init makes the context use the platform's
            // default ones.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Logs each request and its response, headers and bodies.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Interceptors run in the order they are added, so the logger sees the headers
            // HeaderInterceptor has already added. Only the connect timeout is set; read and write
            // use OkHttp's defaults.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(sslSocketFactory)
                    .build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(okHttpClient);
            // The trailing "/" is required: Retrofit rejects a base URL without it, and endpoint
            // paths resolve under /api/.
            // The setting api.base.url (a system property) points the app at another server.
            retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://server.example/api/"));
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            // This adapter is what lets methods return Observable. Methods returning Call, such as
            // downloadUrl, work without it.
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            Retrofit retrofit = retrofitBuilder.build();
            apiService = retrofit.create(ApiService.class);

        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * This may return null if the static setup failed. Callers share one instance.
     */
    public static ApiService getApiService() {
        return apiService;
    }

    /**
     * sessionid is read for every request, so a newly stored session applies to the next call
     * without rebuilding the client. The value passed as the default is "0".
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json;charset=utf-8")
                    .addHeader("sessionid", (String) PreferenceStore.get("sessionid", "0"))
                    .build();
            return chain.proceed(request);
        }
    }
}
