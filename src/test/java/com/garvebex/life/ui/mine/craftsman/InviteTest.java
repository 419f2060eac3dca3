/*
 * Checks that the 我的 tab's invite row leads through the share dialog to each platform's callback
 * activity, and what the user sees afterwards. Each test logs a new phone in, opens the tab, taps
 * the invite row and picks a platform in the ShareDialog. The Weibo test replays whatever activity
 * WBShareActivity starts back into it as a new intent. The WeChat test builds by hand the reply
 * that WXEntryActivity receives. The toast is the outcome in both tests: the server's coin message
 * after a WeChat share, and no share toast at all after the Weibo reply.
 */
package com.garvebex.life.ui.mine.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.garvebex.life.R;
import com.garvebex.life.WBShareActivity;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.share.AppConfig;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;
import com.garvebex.life.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 我的 tab's 邀请好友 row shares the invite link through the share dialog; a share that
 * went out is reported to the server, a failed one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends MineJobTest {

    /**
     * The logged-in user here is the role-0 account, and its invite row sits at index 5, the last
     * row in tapRow's list of rows.
     */
    @Test
    public void inviteRowSharesToWeiboAndAFailedShareReportsNothing() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        tapRow(openMine(main), 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());

        // Clicking the Weibo entry must start WBShareActivity, carrying an int extra "type" equal
        // to 1.
        dialog.findViewById(R.id.ll_weibo).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(WBShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("type", 0));
        // setup() runs the share activity through create, start and resume, so it can start its
        // own activity; that started intent is taken as the platform's answer.
        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class, share).setup();
        Intent answer = shadowOf(weibo.get()).getNextStartedActivity();
        assertNotNull("Weibo's answer", answer);
        // Handing the answer back as a new intent is what makes the activity finish; after that,
        // no toast may mention 分享, the word the success toast in the other test contains.
        weibo.newIntent(answer);
        assertTrue(weibo.get().isFinishing());
        assertTrue(lastToast() == null || !lastToast().contains("分享"));
    }

    /**
     * An enterprise's invite row shares to WeChat; when WeChat answers that the share went out,
     * the app reports it to the server (an enterprise's report) and shows the server's answer: the
     * day's first share earns a coin.
     */
    @Test
    public void enterpriseInviteSharedOnWeChatIsReported() {
        // The second argument is 1 here, not 0 as in the Weibo test, and the invite row is at
        // index 4 instead of 5.
        MainActivity main = startAndLogIn(newPhone(), 1);
        tapRow(openMine(main), 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.findViewById(R.id.ll_weichat).performClick();

        // The reply reports success with ERR_OK, and toBundle writes its fields into the extras
        // that WXEntryActivity reads.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The reply is addressed to WXEntryActivity in the app's package, with the send-message
        // command type, so it is handled as the answer to the share just made.
        Intent intent = new Intent().setClassName("com.garvebex.life", WXEntryActivity.class.getName());
        intent.putExtras(extras);
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The content, SDK version and package are kept in locals because the same three values go
        // both into the _mmessage extras and into the checksum call below; change one and the
        // other must change too.
        String content = "weixin://sendresp?appid=" + AppConfig.WECHAT_APP_ID;
        int sdkVersion = 0x27000D00;
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        // The report runs asynchronously, so the test polls until the toast shows the server's
        // answer: 1 喜悦值 for the day's first share.
        waitFor("the server's answer to the report", () -> "分享成功，获得1喜悦值".equals(lastToast()));
    }
}
