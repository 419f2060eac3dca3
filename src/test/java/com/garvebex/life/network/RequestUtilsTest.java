package com.garvebex.life.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvebex.life.R;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.ui.base.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * How RequestUtils routes what a request gives: a result to the callback, the session codes to
 * the login screen, an error to onFailure; and the sessionid header that every request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    public static class ScreenActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.view_loading;
        }
    }

    private final List<String> calls = new ArrayList<>();
    private ScreenActivity screen;

    private final RequestUtils.ResultCallback callback = new RequestUtils.ResultCallback() {
        @Override
        public void onSuccess(BaseResult<Object> response, int requestCode) {
            calls.add("success " + response.code + " " + requestCode);
        }

        @Override
        public void onFailure(Throwable throwable, int requestCode) {
            calls.add("failure " + requestCode);
        }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static BaseResult<Object> result(int code, String msg) {
        BaseResult<Object> result = new BaseResult<>();
        result.code = code;
        result.msg = msg;
        return result;
    }

    private void request(Observable<?> observable, int tag) {
        RequestUtils.request(false, observable, callback, tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successReachesTheCallbackWithItsTag() {
        request(Observable.just(result(10000, "ok")), 7);

        assertEquals(List.of("success 10000 7"), calls);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sessionCodesOpenTheLoginScreenAndNeverTheCallback() {
        int[] codes = {10046, 10088, 22222};
        for (int code : codes) {
            request(Observable.just(result(code, "server says " + code)), 1);

            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.garvebex.life.ui.login.LoginActivity", intent.getComponent().getClassName());
            assertEquals(code, intent.getIntExtra("messageCode", 0));
            // 22222 shows the server's own message, the other two a fixed text.
            assertEquals(code == 22222, intent.getStringExtra("message").equals("server says " + code));
        }
        assertTrue(calls.isEmpty());
    }

    @Test
    public void failedRequestReachesOnFailure() {
        request(Observable.error(new IOException("no network")), 3);

        assertEquals(List.of("failure 3"), calls);
    }

    @Test
    public void everyRequestCarriesTheSessionId() throws Exception {
        List<String> sessions = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            sessions.add(exchange.getRequestHeaders().getFirst("sessionid"));
            byte[] body = "{\"code\":10000,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            com.garvebex.life.util.PreferenceStore.put("sessionid", "abc123");
            request(RetrofitClient.getApiService().getOpenScreen(), 1);
            request(RetrofitClient.getApiService().getNewMessage(), 2);
        } finally {
            server.stop(0);
            System.clearProperty("api.base.url");
        }

        assertEquals(List.of("abc123", "abc123"), sessions);
        assertEquals(List.of("success 10000 1", "success 10000 2"), calls);
    }
}
