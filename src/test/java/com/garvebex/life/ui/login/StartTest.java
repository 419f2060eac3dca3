package com.garvebex.life.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.StartState;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, the first-run guide, log in or register with phone and SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {

    /** The guide once, the ad with its skip button, then the login or the main screen. */
    @Test
    public void splashRoutesByGuideAndSession() throws Exception {
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = follow(splash, GuideActivity.class);
        // The address database was copied from the assets before anything else.
        assertTrue(splash.getDatabasePath("address.db").length() > 0);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.sup).getVisibility());
        assertFalse(UserPrefs.getInstance().isGuide());
        leaveGuide(guide);
        assertTrue(UserPrefs.getInstance().isGuide());

        // The next start shows the server's ad with its countdown; skipping it opens the login.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity shown = splash;
        waitFor("the ad's skip button", () -> shown.findViewById(R.id.skip).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) splash.findViewById(R.id.skipText)).getText().toString().endsWith("跳过"));
        click(splash, R.id.skip);
        follow(splash, LoginActivity.class);

        // Logged in, the start goes straight to the main screen.
        String phone = newPhone();
        logIn(phone, 0);
        PreferenceStore.put("sessionid", StartState.sessionid(phone));
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow(splash, MainActivity.class);
    }

    /**
     * The start moves on once: a splash that comes back after its ad was shown goes on without a
     * word, and an ad that answers after the 1.5 s fallback has moved on starts no second screen.
     */
    @Test
    public void splashMovesOnOnlyOnce() {
        grantStartPermissions();
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity shown = back.get();
        waitFor("the ad's skip button", () -> shown.findViewById(R.id.skip).getVisibility() == View.VISIBLE);
        back.pause().stop().restart().resume();
        assertNull(lastToast());
        follow(shown, GuideActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNull(shadowOf(shown).getNextStartedActivity());

        SplashActivity[] late = new SplashActivity[1];
        StartState.whileServerWaits(() -> {
            late[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor("the fallback's next screen", () -> shadowOf(late[0]).peekNextStartedActivity() != null);
        });
        assertNotNull(shadowOf(late[0]).getNextStartedActivity());
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNull(shadowOf(late[0]).getNextStartedActivity());
    }

    /** Every permission is required, the last one asked for included. */
    @Test
    public void aRefusedPermissionStopsTheStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[asked.length - 1]);
        int[] results = new int[asked.length];
        results[asked.length - 1] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(0, asked, results);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        assertNotNull(showingAlert());
        // Only the system's permission request was started, no next screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A new craftsman confirms the role and logs in; the server and the app keep the session. */
    @Test
    public void newCraftsmanLogsInFromTheStart() {
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);

        assertEquals(0, StartState.type(phone));
        assertEquals(StartState.sessionid(phone), PreferenceStore.get("sessionid", "0"));
        assertEquals(0, UserPrefs.getInstance().getType());
        assertEquals(StartState.id(phone), UserPrefs.getInstance().getId());
        // The push registration id the app saved at start went to the server as dev_token.
        assertNotNull(UserPrefs.getInstance().getRegistrationId());
        assertEquals(UserPrefs.getInstance().getRegistrationId(), StartState.devToken(phone));
        // A new craftsman is told of the VIP gift.
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof com.garvebex.life.dialog.GiveVipDialog && d.isShowing()));
    }

    /** A malformed phone, a wrong SMS code (468) and the other role's phone (12345) are refused. */
    @Test
    public void loginRefusesBadPhoneWrongCodeAndOtherRole() throws Exception {
        String phone = newPhone();
        logIn(phone, 0);
        LoginActivity login = startToLogin();

        // The login button takes taps only with an 11-digit phone and a 6-digit code.
        type(login, R.id.edt_phone, "12812345678");
        type(login, R.id.edt_code, "12345");
        assertFalse(login.findViewById(R.id.tv_login).isClickable());
        type(login, R.id.edt_code, "123456");
        assertTrue(login.findViewById(R.id.tv_login).isClickable());
        click(login, R.id.tv_login);
        assertEquals("手机号码不正确，请重新输入", lastToast());

        String other = newPhone();
        type(login, R.id.edt_phone, other);
        click(login, R.id.tv_code);
        waitFor("the SMS code", () -> backend.Server.smsCode(other) != null);
        String wrong = backend.Server.smsCode(other).equals("000000") ? "111111" : "000000";
        type(login, R.id.edt_code, wrong);
        click(login, R.id.tv_login);
        // A new phone is asked to confirm its role; cancelling sends nothing.
        waitFor("the role question", () -> showingAlert() != null);
        showingAlert().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(showingAlert());
        click(login, R.id.tv_login);
        waitFor("the role question", () -> showingAlert() != null);
        confirmDialog();
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        assertEquals(-1, StartState.type(other));

        // A craftsman's phone can't log in as an enterprise.
        click(login, R.id.tv_enterprise);
        type(login, R.id.edt_phone, phone);
        click(login, R.id.tv_code);
        waitFor("the SMS code", () -> backend.Server.smsCode(phone) != null);
        type(login, R.id.edt_code, backend.Server.smsCode(phone));
        click(login, R.id.tv_login);
        waitFor("the refusal", () -> "该手机号已在团员注册".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("0", PreferenceStore.get("sessionid", "0"));
    }
}
