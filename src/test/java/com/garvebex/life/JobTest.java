package com.garvebex.life;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.garvebex.life.ui.login.GuideActivity;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.ui.login.SplashActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.jpush.im.android.api.JMessageClient;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the job tests share: the replacement server (stubs/backend) on a free loopback port with the
 * app's setting api.base.url pointed at it, the permissions the app asks for at start granted, and
 * ways to wait for the app and to follow it from screen to screen. Every test of the run shares
 * this one server: no test sets api.base.url or starts a server of its own (the app's classes read
 * the setting once), and each uses accounts of its own (newPhone()).
 */
public abstract class JobTest {

    protected static final int PORT;

    static {
        try {
            PORT = backend.Server.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + PORT + "/api/");
    }

    /** The threads of this test's requests (the app's Schedulers.io()). */
    private static Requests requests;

    /** Request threads that count the requests sent and not yet answered. */
    private static final class Requests extends ThreadPoolExecutor {
        final AtomicInteger underWay = new AtomicInteger();

        Requests() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable request) {
            underWay.incrementAndGet();
            super.execute(request);
        }

        @Override
        protected void afterExecute(Runnable request, Throwable failure) {
            underWay.decrementAndGet();
        }
    }

    /**
     * Each test is a new run of the app: its requests get threads of their own, and its EventBus
     * holds neither the screens nor the sticky events of the tests before it.
     */
    @Before
    public void startAsANewProcess() throws ReflectiveOperationException {
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        requests = new Requests();
        Scheduler scheduler = Schedulers.from(requests);
        RxJavaPlugins.setIoSchedulerHandler(io -> scheduler);
    }

    /**
     * Ends the requests still running, so that none is sent with the next test's session and none
     * answers on the next test's screen.
     */
    @After
    public void endTheRequestsOfThisTest() throws InterruptedException {
        requests.shutdownNow();
        requests.awaitTermination(10, TimeUnit.SECONDS);
    }

    protected static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * Runs the main looper, and lets the app's network and timer threads work, until the condition
     * holds (10 s at most).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the server has answered every request the app has sent and the app has handled
     * the answers (a request that an answer sends is waited for too): a screen has settled.
     */
    protected static void waitForRequests() {
        waitFor("the server's answers", () -> requests.underWay.get() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * The screen that the given one started next, created and resumed as Android would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " started", () -> peekStarted(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Intent peekStarted(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the positive button of the dialog shown last (the app's MessageDialog and AlertDialogs).
     */
    protected static void confirmDialog() {
        Dialog dialog = showingAlert();
        assertNotNull("a dialog is showing", dialog);
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The start chain as a person goes through it on a new install: the splash screen, the guide's
     * last page, then the login screen with this phone, the SMS code the server issued for it and
     * the role (0 craftsman, 1 enterprise), confirmed for a new phone. Returns the main screen once
     * its first loads have been answered.
     */
    protected static MainActivity startAndLogIn(String phone, int role) {
        LoginActivity login = startToLogin();
        if (role == 1) {
            click(login, R.id.tv_enterprise);
        }
        type(login, R.id.edt_phone, phone);
        click(login, R.id.tv_code);
        waitFor("the SMS code for " + phone, () -> backend.Server.smsCode(phone) != null);
        type(login, R.id.edt_code, backend.Server.smsCode(phone));
        click(login, R.id.tv_login);
        waitFor("the role question or the main screen", () -> showingAlert() != null
                || shadowOf(login).peekNextStartedActivity() != null);
        if (shadowOf(login).peekNextStartedActivity() == null) {
            confirmDialog();
        }
        MainActivity main = follow(login, MainActivity.class);
        waitForRequests();
        return main;
    }

    /** The main screen once the app's IM login has finished. */
    protected static MainActivity loggedInWithIm(String phone, int role) {
        MainActivity main = startAndLogIn(phone, role);
        waitFor("the IM login", () -> JMessageClient.getMyInfo() != null
                && JMessageClient.getMyInfo().getUserName().equals(UserPrefs.getInstance().getUuid()));
        return main;
    }

    /**
     * From the launcher to the login screen on a new install: splash, then the guide's last page.
     */
    protected static LoginActivity startToLogin() {
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return leaveGuide(follow(splash, GuideActivity.class));
    }

    /**
     * The guide's last page and its button, which leads to the login screen.
     */
    protected static LoginActivity leaveGuide(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View sup = pager.getChildAt(i).findViewById(R.id.sup);
            if (sup.getVisibility() == View.VISIBLE) {
                sup.performClick();
            }
        }
        return follow(guide, LoginActivity.class);
    }

    /**
     * The alert (a MessageDialog or an AlertDialog) shown last that is still showing, or null.
     */
    protected static Dialog showingAlert() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && (dialog instanceof androidx.appcompat.app.AlertDialog
                    || dialog instanceof android.app.AlertDialog)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * One request to the replacement server, as another party's client would send it: a path under
     * /api/, or from the server's root with a leading "/"; the session's header unless it is null.
     * Returns the answer's text (an error status's too).
     */
    public static String request(String method, String path, String json, String session) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT
                    + (path.startsWith("/") ? path : "/api/" + path)).openConnection();
            c.setRequestMethod(method);
            if (session != null) {
                c.setRequestProperty("sessionid", session);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            } else if (!"GET".equals(method)) {
                c.setDoOutput(true);
                c.getOutputStream().close();
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's whole answer (code, msg, data) to a request, as JSON. */
    public static JsonObject api(String session, String method, String path, String json) {
        return JsonParser.parseString(request(method, path, json, session)).getAsJsonObject();
    }

    /** The session of the account the app is logged in as. */
    protected static String mySession() {
        return (String) PreferenceStore.get("sessionid", "0");
    }

    /**
     * Logs the phone in (0 craftsman, 1 enterprise) with the SMS code the server issues, as the
     * app of another device would; the server's answer.
     */
    public static JsonObject logIn(String phone, int role) {
        request("POST", "/sms/code?phone=" + phone, null, "0");
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", backend.Server.smsCode(phone));
        body.addProperty("type", role);
        body.addProperty("system", "android");
        return api("0", "POST", "v3/loginnew", body.toString());
    }

    /**
     * A phone number nobody has used yet in this run of the server.
     */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    private static final java.util.concurrent.atomic.AtomicInteger PHONES =
            new java.util.concurrent.atomic.AtomicInteger((int) (System.nanoTime() % 10_000_000));
}
