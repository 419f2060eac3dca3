/*
 * Covers the settings screen reached from the 我的 tab. A phone change must pass two steps, each a
 * number and its SMS code, with the code read from the test server. The steps check, in order, the
 * number pattern and code length on the screen, then the server's match with the account's number
 * and its check for an already registered new number. After a successful change the app logs out,
 * and the new number logs into the same account id. The last test covers WeChat binding state,
 * unbinding, and logout.
 */
package com.garvebex.life.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvebex.life.R;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.UserPrefs;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen from the 我的 tab: changing the phone number in two steps, the WeChat
 * binding and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MineJobTest {

    /**
     * The setting button lives on the 我的 tab, so that tab is opened first.
     */
    private static SettingActivity openSettings(MainActivity main) {
        openMine(main);
        click(main, R.id.setting);
        return follow(main, SettingActivity.class);
    }

    /** The showing alert with this message, or null. */
    private static AlertDialog notice(String message) {
        // getShownDialogs keeps dialogs once shown even after they close, so only showing alerts
        // count; contentEquals compares the message text whatever CharSequence type it is, and the
        // first match is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                TextView text = dialog.findViewById(android.R.id.message);
                if (text != null && message.contentEquals(text.getText())) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    /** Types a phone, asks for its code (the server issues one) and types that code. */
    private static void phoneAndCode(Activity screen, String phone) {
        type(screen, R.id.edt_phone, phone);
        click(screen, R.id.tv_code);
        // Waits until the server has issued a code for this number, then reads it to type it in.
        waitFor("the SMS code for " + phone, () -> backend.Server.smsCode(phone) != null);
        type(screen, R.id.edt_code, backend.Server.smsCode(phone));
    }

    @Test
    public void changedPhoneLogsOutAndTheNewNumberLogsIntoTheSameAccount() {
        String phone = newPhone();
        // Logged in with chat as well, so that the chat login's end can be checked after the
        // change.
        MainActivity main = loggedInWithIm(phone, 0);
        // The id is kept so that the later login with the new number can be compared to it.
        int me = UserPrefs.getInstance().getId();
        SettingActivity settings = openSettings(main);
        click(settings, R.id.rl_change_phone);
        ChangePhoneNumActivity change = follow(settings, ChangePhoneNumActivity.class);

        // The first step takes the account's current number, and the second step takes the new
        // one.
        phoneAndCode(change, phone);
        click(change, R.id.ll_next);
        // ll_finish exists only once the second step is showing.
        waitFor("the second step", () -> change.findViewById(R.id.ll_finish) != null);
        String newPhone = newPhone();
        phoneAndCode(change, newPhone);
        click(change, R.id.ll_finish);
        waitFor("the notice", () -> notice("修改成功，请重新登录") != null);
        notice("修改成功，请重新登录").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the notice's button, so the session, chat and finished screens
        // are checked after it.
        shadowOf(Looper.getMainLooper()).idle();
        // "0" is also the default, so the check passes whether the session id was cleared to "0"
        // or removed.
        assertEquals("0", PreferenceStore.get("sessionid", "0"));
        assertNull(JMessageClient.getMyInfo());
        assertTrue(change.isFinishing() && settings.isFinishing() && main.isFinishing());

        // The login screen is started from the change screen, the last one open.
        LoginActivity login = follow(change, LoginActivity.class);
        type(login, R.id.edt_phone, newPhone);
        click(login, R.id.tv_code);
        waitFor("the SMS code", () -> backend.Server.smsCode(newPhone) != null);
        type(login, R.id.edt_code, backend.Server.smsCode(newPhone));
        click(login, R.id.tv_login);
        follow(login, MainActivity.class);
        assertEquals(me, UserPrefs.getInstance().getId());
    }

    /**
     * The number pattern and the code length are checked on the screen; a number other than the
     * account's is refused by the server (10010), and so is a new number already registered
     * (10011); the account keeps its number.
     */
    @Test
    public void wrongNumbersAndCodesAreRefused() {
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);
        SettingActivity settings = openSettings(main);
        click(settings, R.id.rl_change_phone);
        ChangePhoneNumActivity change = follow(settings, ChangePhoneNumActivity.class);

        // Checked right after the click, with no wait: the pattern check happens on the screen,
        // before any request.
        type(change, R.id.edt_phone, "16912345678");
        click(change, R.id.tv_code);
        assertEquals("手机号码不正确，请重新输入", lastToast());
        type(change, R.id.edt_phone, phone);
        // A five-digit code is refused on the screen as well.
        type(change, R.id.edt_code, "12345");
        click(change, R.id.ll_next);
        assertEquals("验证码不正确", lastToast());
        String other = newPhone();
        // A valid number with a real code passes the screen's checks, so this refusal comes from
        // the server, hence the wait.
        phoneAndCode(change, other);
        click(change, R.id.ll_next);
        waitFor("the refusal", () -> "手机号码不一致".equals(lastToast()));

        phoneAndCode(change, phone);
        click(change, R.id.ll_next);
        waitFor("the second step", () -> change.findViewById(R.id.ll_finish) != null);
        // A seeded craftsman's number.
        phoneAndCode(change, "13800000002");
        click(change, R.id.ll_finish);
        waitFor("the refusal", () -> "此手机号已注册".equals(lastToast()));
        // No success notice appeared, so the account keeps its number.
        assertNull(notice("修改成功，请重新登录"));
    }

    /**
     * Binding needs WeChat, which this device lacks; an account bound to WeChat shows so and
     * unbinds with a tap (the server's state follows); logging out ends the session and the chat
     * login and goes back to the login screen.
     */
    @Test
    public void weChatBindingAndLogout() {
        MainActivity main = loggedInWithIm(newPhone(), 0);
        SettingActivity settings = openSettings(main);
        TextView status = settings.findViewById(R.id.tv_wechat_status);
        // The binding state loads after the screen opens, so the test waits for it.
        waitFor("the binding state", () -> "未绑定".equals(status.getText().toString()));
        // With no WeChat on the device, the tap only shows a toast.
        click(settings, R.id.rl_wechat);
        assertEquals("您的设备未安装微信客户端", lastToast());
        // Closing this screen lets the next one open fresh and read the binding set through the
        // API.
        settings.finish();

        // Binds through the API directly, as the app's own path needs WeChat.
        post("v1/bingwx", "{\"code\":\"wx-auth-code\",\"status\":1}");
        SettingActivity again = openSettings(main);
        TextView bound = again.findViewById(R.id.tv_wechat_status);
        waitFor("the bound state", () -> "已绑定".equals(bound.getText().toString()));
        click(again, R.id.rl_wechat);
        waitFor("the unbinding", () -> "解绑成功".equals(lastToast()));
        assertEquals("未绑定", bound.getText().toString());
        // The server reports status 0 after the unbinding.
        assertTrue(post("v1/wxstatus", "{}").contains("\"status\":0"));

        // The chat login is present before logout, so its absence afterwards comes from logout.
        assertNotNull(JMessageClient.getMyInfo());
        click(again, R.id.tv_logout);
        // Checked right after the click, with no wait: the session and chat login are already
        // gone.
        assertEquals("0", PreferenceStore.get("sessionid", "0"));
        assertNull(JMessageClient.getMyInfo());
        assertTrue(again.isFinishing() && main.isFinishing());
        follow(again, LoginActivity.class);
    }
}
