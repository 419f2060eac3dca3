/*
 * Drives RequestUtils.request with ready-made observables and with real calls to the test server,
 * and records what reaches the callback. setUp replaces RxJava's io scheduler with the trampoline,
 * so work subscribed on io runs on the calling thread. request then idles the main looper so that
 * queued results arrive before the asserts, and tearDown resets the plugins. A resumed
 * ScreenActivity is built for each test, and a start of the login screen is checked as its next
 * started activity. The session test logs in over plain OkHttp and stores the session in
 * PreferenceStore before calling the API.
 */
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
import com.garvebex.life.JobTest;
import com.garvebex.life.util.PreferenceStore;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
public class RequestUtilsTest extends JobTest {

    /**
     * BaseActivity needs a layout id, and view_loading is enough for a screen that is never looked
     * at.
     */
    public static class ScreenActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.view_loading;
        }
    }

    /**
     * Each entry is one callback call with its result code and tag, for example "success 10000 7".
     */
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
        // With io replaced by the trampoline, subscribing runs the observable at once on the test
        // thread.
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
        // Idling delivers whatever was queued on the main looper before the test checks calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successReachesTheCallbackWithItsTag() {
        // Code 10000 with tag 7 must reach onSuccess unchanged and start no activity.
        request(Observable.just(result(10000, "ok")), 7);

        assertEquals(List.of("success 10000 7"), calls);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sessionCodesOpenTheLoginScreenAndNeverTheCallback() {
        // Each of these codes must start LoginActivity, carrying the code, instead of reaching the
        // callback.
        int[] codes = {10046, 10088, 22222};
        for (int code : codes) {
            request(Observable.just(result(code, "server says " + code)), 1);

            // getNextStartedActivity also removes the intent it returns, so each round of the loop
            // sees only its own start.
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
        // An error from the observable, here an IOException, reaches onFailure with its tag, 3.
        request(Observable.error(new IOException("no network")), 3);

        assertEquals(List.of("failure 3"), calls);
    }

    @Test
    public void everyRequestCarriesTheSessionId() throws IOException {
        // A new account's session is stored first, so both requests below are made under it.
        PreferenceStore.put("sessionid", logIn(newPhone()));
        request(RetrofitClient.getApiService().getNewMessage(), 1);
        request(RetrofitClient.getApiService().getIsRemind(), 2);

        // The server knew the account of both requests by their sessionid: a new account has no
        // unread system message (10001) and no invite code yet.
        assertEquals(List.of("success 10001 1", "success 10000 2"), calls);

        // An unknown session makes the server answer 10088, which opens the login screen like the
        // codes above.
        PreferenceStore.put("sessionid", "not-a-session");
        request(RetrofitClient.getApiService().getNewMessage(), 3);
        assertEquals(10088, shadowOf(screen).getNextStartedActivity().getIntExtra("messageCode", 0));
    }

    /**
     * Logs a new account in on the server, as the login screen does, and gives its session.
     */
    private static String logIn(String phone) throws IOException {
        // Plain OkHttp is used, outside the app's Retrofit client, so this login goes through
        // neither RequestUtils nor the stored session.
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + PORT;
        MediaType json = MediaType.parse("application/json");
        // Asking for a code first gives backend.Server.smsCode a code to return for this phone.
        http.newCall(new Request.Builder().url(base + "/sms/code?phone=" + phone)
                .post(RequestBody.create(json, "")).build()).execute().close();
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + backend.Server.smsCode(phone)
                + "\",\"type\":0,\"dev_token\":\"\",\"system\":\"android\"}";
        try (Response response = http.newCall(new Request.Builder().url(base + "/api/v3/loginnew")
                .post(RequestBody.create(json, body)).build()).execute()) {
            // The session is read from data.sessionid in the JSON answer; an answer without that
            // field throws here.
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("sessionid").getAsString();
        }
    }
}
