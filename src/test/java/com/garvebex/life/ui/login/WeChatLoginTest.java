/*
 * Drives the WeChat login path under Robolectric. A tap on the WeChat icon only raises a toast,
 * and then answerFromWeChat hands a built authorisation response with a code to the app's
 * WXEntryActivity. The app then moves from the login screen either to the phone-binding screen or
 * straight to the main screen. bindPhone walks the binding screen through the SMS code and the
 * confirmation dialog, reading the code the backend recorded for that phone. StartState arranges
 * accounts and checks what the server stored (role type, unionid, session id) against what the app
 * saved in PreferenceStore.
 */
package com.garvebex.life.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import backend.StartState;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in with WeChat, and bind a phone for a new WeChat user. No WeChat app is installed
 * here, so the test plays WeChat's answer to the app's authorisation request.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends JobTest {

    /** A new WeChat user binds a new phone as a craftsman; the next WeChat login needs no phone. */
    @Test
    public void newWeChatUserBindsAPhoneThenLogsInDirectly() {
        String phone = newPhone();
        // The code WeChat returns is tied to the phone, and the server stores it as unionid "wx_"
        // + code, as checked below. For example, phone 13800000000 gives code wx13800000000 and
        // unionid wx_wx13800000000.
        String code = "wx" + phone;
        LoginActivity login = startToLogin();
        click(login, R.id.iv_chat);
        // With no WeChat app on the test device, the tap only raises this toast, so WeChat's
        // answer is played by hand next.
        assertEquals("您的设备未安装微信客户端", lastToast());
        answerFromWeChat(code);
        // A WeChat user the server has not seen is sent to bind a phone rather than into the main
        // screen.
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);

        MainActivity main = bindPhone(bind, phone);
        // Type 0 is the craftsman role, since no role tab was tapped on the login screen.
        assertEquals(0, StartState.type(phone));
        assertEquals("wx_" + code, StartState.unionid(phone));
        // The app saved the session id the server issued; "0" is only the default read when
        // nothing is stored.
        assertEquals(StartState.sessionid(phone), PreferenceStore.get("sessionid", "0"));

        // Requests started by the main screen finish first; resetting sessionid to the "0" default
        // then makes the splash screen route to the login screen.
        waitForRequests();
        PreferenceStore.put("sessionid", "0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        login = follow(splash, LoginActivity.class);
        click(login, R.id.iv_chat);
        answerFromWeChat(code);
        // The same code now belongs to a bound user, so the second login skips the bind screen and
        // stores the same session id.
        follow(login, MainActivity.class);
        assertEquals(StartState.sessionid(phone), PreferenceStore.get("sessionid", "0"));
    }

    /**
     * The bind screen refuses a malformed phone, a phone of the other role (10012) and a phone
     * bound to another WeChat user (10011).
     */
    @Test
    public void bindRefusesBadPhoneOtherRoleAndOtherWeChat() throws Exception {
        // A craftsman (role 0) and an enterprise (role 1) exist, and the enterprise's unionid
        // belongs to another WeChat user, giving one phone for each refusal.
        String craftsman = newPhone();
        logIn(craftsman, 0);
        String enterprise = newPhone();
        logIn(enterprise, 1);
        StartState.bindWeChat(enterprise, "wx_someone-else");
        LoginActivity login = startToLogin();
        // Choosing the enterprise tab before WeChat makes the bind screen bind as an enterprise,
        // so the craftsman's phone is of the other role.
        click(login, R.id.tv_enterprise);
        click(login, R.id.iv_chat);
        answerFromWeChat("wx" + craftsman);
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);

        // The refusal toast is asserted at once with no wait, so no server round trip comes before
        // it.
        type(bind, R.id.edt_phone, "16612345678");
        click(bind, R.id.tv_code);
        assertEquals("手机号码不正确，请重新输入", lastToast());

        type(bind, R.id.edt_phone, craftsman);
        click(bind, R.id.tv_code);
        waitFor("the SMS code", () -> backend.Server.smsCode(craftsman) != null);
        type(bind, R.id.edt_code, backend.Server.smsCode(craftsman));
        click(bind, R.id.tv_bind);
        confirmDialog();
        waitFor("the refusal", () -> "该手机号为团员账号，不可绑定".equals(lastToast()));
        // The refused binding leaves the craftsman with no unionid.
        assertNull(StartState.unionid(craftsman));

        type(bind, R.id.edt_phone, enterprise);
        click(bind, R.id.tv_code);
        waitFor("the SMS code", () -> backend.Server.smsCode(enterprise) != null);
        type(bind, R.id.edt_code, backend.Server.smsCode(enterprise));
        click(bind, R.id.tv_bind);
        confirmDialog();
        waitFor("the refusal", () -> "该手机号已绑定其他微信".equals(lastToast()));
        // After the second refusal no screen is started, and the enterprise keeps its other WeChat
        // binding.
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertEquals("wx_someone-else", StartState.unionid(enterprise));
    }

    /**
     * Types the phone, requests an SMS code and waits until the server holds one for that phone,
     * enters it, binds, confirms the dialog, and returns the MainActivity the bind screen leads
     * to.
     */
    private static MainActivity bindPhone(BindPhoneActivity bind, String phone) {
        type(bind, R.id.edt_phone, phone);
        click(bind, R.id.tv_code);
        waitFor("the SMS code", () -> backend.Server.smsCode(phone) != null);
        type(bind, R.id.edt_code, backend.Server.smsCode(phone));
        click(bind, R.id.tv_bind);
        confirmDialog();
        return follow(bind, MainActivity.class);
    }

    /**
     * WeChat's answer to the authorisation request, as the WeChat app sends it to the app's
     * WXEntryActivity: the SendAuth.Resp in the extras with WeChat's signature fields, which the
     * served SDK's handleIntent checks.
     */
    private static void answerFromWeChat(String code) {
        // The response carries the code and a fixed state string; toBundle writes both into the
        // extras in the SDK's own keys.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "again_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The explicit package and class name send the intent to the app's own WXEntryActivity.
        Intent intent = new Intent().setClassName("com.garvebex.life", WXEntryActivity.class.getName());
        intent.putExtras(extras);
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        String content = "weixin://sendresp?appid=" + com.garvebex.life.share.AppConfig.WECHAT_APP_ID;
        int sdkVersion = 0x27000D00;
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content, version and package values placed in the
        // extras above, so changing any of them means recomputing it.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // Building and setting up the activity with this intent delivers the answer as WeChat's
        // launch of it would.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        waitFor("the answer handled", () -> true);
    }
}
