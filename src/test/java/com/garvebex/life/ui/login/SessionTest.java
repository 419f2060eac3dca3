package com.garvebex.life.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server ends the app's session (10046, 10088); the app logs out (IM too) and asks for a
 * new login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends JobTest {

    /** The same phone logs in on another device: the next request sends the app to the login. */
    @Test
    public void loginElsewhereSendsTheAppToTheLogin() throws Exception {
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);
        waitFor("the IM login", () -> JMessageClient.getMyInfo() != null);
        logIn(phone, 0);

        click(main, R.id.ll_my);
        LoginActivity login = follow(main, LoginActivity.class);
        assertEquals("您的账号在其他设备登录，请重新登录", shownMessage(login));
        assertEquals("0", PreferenceStore.get("sessionid", "0"));
        assertNull(JMessageClient.getMyInfo());
        confirmDialog();
        settle(main, login);
    }

    /** A session the server doesn't know (expired) at the start goes to the login too. */
    @Test
    public void unknownSessionAtStartSendsTheAppToTheLogin() {
        grantStartPermissions();
        UserPrefs.getInstance().setGuide(true);
        PreferenceStore.put("sessionid", "expired-session");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = follow(splash, MainActivity.class);

        LoginActivity login = follow(main, LoginActivity.class);
        assertEquals("您的账号已过期，请重新登录", shownMessage(login));
        assertEquals("0", PreferenceStore.get("sessionid", "0"));
        settle(main, login);
    }

    /**
     * Every request of the ended session sends the app to the login: waits until the last of them
     * has (no new login screen for a second), so that none is left for the next test.
     */
    private static void settle(Activity... screens) {
        long[] last = {System.currentTimeMillis()};
        waitFor("the session's other requests", () -> {
            for (Activity screen : screens) {
                while (shadowOf(screen).getNextStartedActivity() != null) {
                    last[0] = System.currentTimeMillis();
                }
            }
            return System.currentTimeMillis() - last[0] > 1000;
        });
    }

    private static String shownMessage(LoginActivity login) {
        waitFor("the login screen's message", () -> showingAlert() != null);
        Dialog dialog = showingAlert();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
