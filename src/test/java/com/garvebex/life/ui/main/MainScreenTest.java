/*
 * Exercises the main activity after a login through startAndLogIn, where the role (0 craftsman, 1
 * enterprise) decides which 我的 fragment appears. shownTab idles the main looper and returns the
 * single visible fragment in fl_main_content. inviteDialog and dialogWith scan Robolectric's shown
 * dialogs for one holding an EditText or a given view. installIntent drains the started intents
 * until it finds a VIEW one. StartState arranges and checks server-side state. Tests that publish
 * a version withdraw it in finally, so later tests get no update prompt.
 */
package com.garvebex.life.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.StartState;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.dialog.GiveVipDialog;
import com.garvebex.life.ui.community.DynamicsHomeFragment;
import com.garvebex.life.ui.home.company.EnterpriseFragment;
import com.garvebex.life.ui.home.craftsman.CraftsmanFragment;
import com.garvebex.life.ui.login.SplashActivity;
import com.garvebex.life.ui.message.fragment.MessageFragment;
import com.garvebex.life.ui.mine.craftsman.MyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;
import com.garvebex.life.util.PreferenceStore;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen: its five tabs by role, the unread dot, back twice to leave; the invite code;
 * the update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends JobTest {

    /** The five tabs switch; 我的 is MyFragment for a craftsman, FirmMyFragment for an enterprise. */
    @Test
    public void tabsSwitchAndMineFollowsTheRole() {
        MainActivity main = startAndLogIn(newPhone(), 1);
        // Even for an enterprise, the craftsman tab is the first one shown after login.
        assertEquals(CraftsmanFragment.class, shownTab(main));
        // The VIP gift notice is for new craftsmen only.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GiveVipDialog));
        // The two arrays run in parallel: tapping tabs[i] must show shown[i]. The list ends on the
        // craftsman tab, so the tab index returns to 0.
        int[] tabs = {R.id.ll_enterprise, R.id.ll_dynamics, R.id.ll_message, R.id.ll_my, R.id.ll_craftsman};
        Class<?>[] shown = {EnterpriseFragment.class, DynamicsHomeFragment.class, MessageFragment.class,
                FirmMyFragment.class, CraftsmanFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(shown[i], shownTab(main));
        }
        assertEquals(0, main.currentTab);
    }

    /** A craftsman's 我的 is MyFragment; the red dot shows while the account has unread system messages. */
    @Test
    public void craftsmanMineAndUnreadDot() {
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);
        click(main, R.id.ll_my);
        assertEquals(MyFragment.class, shownTab(main));
        // A fresh account has no unread system messages, so the dot is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_read).getVisibility());

        // The server state changes after this screen has loaded, so the dot is checked on a new
        // MainActivity reached through a fresh splash start.
        StartState.follow(phone, "王师傅");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity again = follow(splash, MainActivity.class);
        waitFor("the red dot", () -> again.findViewById(R.id.iv_no_read).getVisibility() == View.VISIBLE);
    }

    /** Back once warns, back again within 2 s leaves the app. */
    @Test
    public void backTwiceLeaves() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed (returns true) and only warns.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出", lastToast());
        // System.exit is caught by a security manager (on a JDK that allows none, this part is skipped).
        SecurityManager before = System.getSecurityManager();
        try {
            // checkExit turns System.exit into an exception carrying the status. The empty
            // checkPermission lets every other check pass, so only exit is intercepted.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            });
        } catch (UnsupportedOperationException e) {
            // On a JDK where setSecurityManager throws, this marks the test skipped rather than
            // failed.
            org.junit.Assume.assumeNoException(e);
        }
        try {
            // The second back within 2 s calls System.exit(0), which arrives here as
            // SecurityException("exit 0"). Returning normally means the app did not leave.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("the second back did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** A new account is asked for an invite code; a wrong one is refused, another account's accepted. */
    @Test
    public void inviteCodeRefusedThenAccepted() throws Exception {
        String inviter = newPhone();
        // The inviter needs an account that already has an invite code.
        logIn(inviter, 1);
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);
        // The invite dialog appears asynchronously after login, so the test waits before reading
        // it.
        waitFor("the invite code dialog", () -> inviteDialog() != null);
        Dialog dialog = inviteDialog();

        // Prefixing "x" yields a code that cannot equal the inviter's.
        enterInviteCode(dialog, "x" + StartState.inviteCode(inviter));
        waitFor("the refusal", () -> "邀请码有误".equals(lastToast()));
        assertTrue(dialog.isShowing());
        assertNull(StartState.invitedBy(phone));

        enterInviteCode(dialog, StartState.inviteCode(inviter));
        waitFor("the acceptance", () -> "填写成功".equals(lastToast()));
        assertFalse(dialog.isShowing());
        // The server records the inviter's numeric id, not the code.
        assertEquals(Integer.valueOf(StartState.id(inviter)), StartState.invitedBy(phone));
        // After acceptance the stored flag is false; true is only the default read when it is
        // unset.
        assertEquals(false, PreferenceStore.get("inviteCodeHint", true));
    }

    /** A newer version on the server is offered; 立即更新 downloads its package and opens the installer. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The bytes need not form a real package, because the test only compares them with the
        // downloaded file.
        byte[] apk = "PK-the-new-package".getBytes("UTF-8");
        // Version 1.0.1 is above the app's 1.0.0, so the update prompt appears.
        Object version = StartState.publishVersion("1.0.1", "修复了一些问题", StartState.upload("life-1.0.1.apk", apk));
        try {
            MainActivity main = startAndLogIn(newPhone(), 0);
            waitFor("the update dialog", () -> dialogWith(R.id.btn_upadte) != null);
            Dialog dialog = dialogWith(R.id.btn_upadte);
            assertEquals("V1.0.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.document)).getText().toString());

            dialog.findViewById(R.id.btn_upadte).performClick();
            Intent[] install = new Intent[1];
            // The one-element array lets the lambda hand the found intent out to the test.
            waitFor("the installer", () -> (install[0] = installIntent(main)) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The download is saved as update.apk in the app's cache directory.
            assertArrayEquals(apk, Files.readAllBytes(new File(main.getCacheDir(), "update.apk").toPath()));
        } finally {
            StartState.withdrawVersion(version);
        }
    }

    /** A version with more parts than the app's (1.0.0.1 against 1.0.0) is newer too. */
    @Test
    public void longerVersionIsOffered() {
        Object version = StartState.publishVersion("1.0.0.1", "小更新", "");
        try {
            startAndLogIn(newPhone(), 0);
            waitFor("the update dialog", () -> dialogWith(R.id.btn_upadte) != null);
            assertEquals("V1.0.0.1", ((TextView) dialogWith(R.id.btn_upadte).findViewById(R.id.tv_version)).getText().toString());
        } finally {
            StartState.withdrawVersion(version);
        }
    }

    /**
     * Each call consumes started intents, discarding the non-VIEW ones, so they are not seen
     * again. The result is null when the queue empties first.
     */
    private static Intent installIntent(MainActivity main) {
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    private static Class<?> shownTab(MainActivity main) {
        // Idling first commits fragment transactions queued by the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_main_content) {
                // More than one visible fragment in the container fails the test; with none, null
                // is returned.
                assertNull("one tab shows", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void enterInviteCode(Dialog dialog, String code) {
        // The code goes into the first EditText in the dialog's view tree, and button1 is the
        // dialog's positive button.
        findEditText(dialog.getWindow().getDecorView()).setText(code);
        dialog.findViewById(android.R.id.button1).performClick();
    }

    /**
     * The invite dialog is recognised as the first showing dialog that contains any EditText.
     */
    private static Dialog inviteDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findEditText(d.getWindow().getDecorView()) != null) {
                return d;
            }
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
