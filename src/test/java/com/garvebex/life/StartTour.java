/*
 * Walks the app's start chain under Robolectric and records each screen along the way. tour drives
 * splash, guide, login and the main screen's tabs, calling waitFor at each step and moving between
 * activities with follow and leaveGuide. show idles the main looper, prints the view tree through
 * the recursive print, then draws the decor view into a numbered PNG. The shot counter is shared
 * by every show call, so the pictures sort in the order the screens appeared. A login that ends
 * with no started activity prints the last toast and ends the tour on the login screen.
 */
package com.garvebex.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.life.ui.login.GuideActivity;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.ui.login.SplashActivity;
import com.garvebex.life.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): starts the replacement server, runs the app
 * from SplashActivity under Robolectric through the start chain with the input given as system
 * properties (phone, code, role: 0 craftsman, 1 enterprise; without code, the code the server
 * issued), and shows each screen: its views as text on standard output, and a picture in
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour extends JobTest {

    /**
     * show increments this before naming, so the first picture is 01-SplashActivity and every
     * later one follows in order.
     */
    private int shot;

    @Test
    public void tour() {
        // Without a phone property, the number comes from newPhone.
        String phone = System.getProperty("phone", newPhone());
        // Any value other than 1 keeps the craftsman login; a value that is not a number throws
        // NumberFormatException before anything starts.
        int role = Integer.parseInt(System.getProperty("role", "0"));
        grantStartPermissions();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen is shown only once its skip button is visible.
        waitFor("the open-screen ad", () -> splash.findViewById(R.id.skip).getVisibility() == View.VISIBLE);
        show(splash);
        GuideActivity guide = follow(splash, GuideActivity.class);
        show(guide);
        LoginActivity login = leaveGuide(guide);
        if (role == 1) {
            click(login, R.id.tv_enterprise);
        }
        type(login, R.id.edt_phone, phone);
        click(login, R.id.tv_code);
        // The code is read from the server side only after it has issued one for this phone.
        waitFor("the SMS code for " + phone, () -> backend.Server.smsCode(phone) != null);
        // A code property overrides the issued code, for example to try a wrong one.
        type(login, R.id.edt_code, System.getProperty("code", backend.Server.smsCode(phone)));
        show(login);
        click(login, R.id.tv_login);
        // The login can answer with a dialog, a toast or a started activity, and whichever comes
        // first ends the wait.
        waitFor("an answer to the login", () -> showingAlert() != null || lastToast() != null
                || shadowOf(login).peekNextStartedActivity() != null);
        // A dialog without a started activity is printed and confirmed, and the tour then waits
        // again for the main screen or a toast.
        if (shadowOf(login).peekNextStartedActivity() == null && showingAlert() != null) {
            System.out.println("Dialog: " + ((TextView) showingAlert().findViewById(android.R.id.message)).getText());
            confirmDialog();
            waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null || lastToast() != null);
        }
        // Still no started activity means the login went no further, so the toast and the login
        // screen are the last output.
        if (shadowOf(login).peekNextStartedActivity() == null) {
            System.out.println("Toast: " + lastToast());
            show(login);
            return;
        }
        MainActivity main = follow(login, MainActivity.class);
        // Each bottom tab of the main screen is clicked in turn, and the screen is shown after
        // each click.
        for (int tab : new int[]{R.id.ll_craftsman, R.id.ll_enterprise, R.id.ll_dynamics, R.id.ll_message, R.id.ll_my}) {
            click(main, tab);
            waitFor("the tab", () -> true);
            show(main);
        }
    }

    private void show(Activity activity) {
        // Idling runs the pending main-thread work, so the printed tree and the picture show the
        // state after the last action.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // %02d pads to two digits, so the third picture, on the login screen, is named
        // 03-LoginActivity.
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        System.out.println("\n=== " + name + " ===");
        print(root, "");
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        // Math.max(1, ...) keeps createBitmap from failing when the decor view has not been laid
        // out and measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(picture: " + file + ")");
        } catch (IOException e) {
            // A failed write is printed rather than thrown, so the tour goes on.
            System.out.println("(no picture: " + e + ")");
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A clickable TextView with id tv_login and the text Login prints as: TextView #tv_login
        // "Login" (tap).
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.isClickable()) {
            line.append(" (tap)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of children is indented two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
