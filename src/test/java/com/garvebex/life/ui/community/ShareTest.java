package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * A dynamic shared to WeChat friends from the feed; WeChat's answer (a completed share,
 * delivered to WXEntryActivity as WeChat delivers it) counts the share on the server and reports
 * it, and the server's answer shows: a coin for the first share of the day, none for the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends CommunityJobTest {

    @Test
    public void completedWeChatShareIsCountedAndReported() {
        int id = post(otherAccount(0), "分享我 J38");
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView list = openFeed(main).getView().findViewById(R.id.recyclerView);
        waitFor("the feed's rows", () -> list.getAdapter().getItemCount() > 0);
        shareToWeChat(main, list);

        // The first share of the day earns a coin.
        waitFor("the server's answer to the share report", () -> "分享成功，获得1喜悦值".equals(lastToast()));
        waitFor("the share counted", () -> "1".equals(((TextView) row(list, 0).findViewById(R.id.shareCount)).getText().toString()));
        assertEquals(1, mine("GET", "v3/social/single?id=" + id).getAsJsonObject("data").get("shareno").getAsInt());
        assertEquals(1, coins());

        // A second share that day is counted and earns nothing.
        ShadowToast.reset();
        shareToWeChat(main, list);
        waitFor("the second share counted", () -> "2".equals(((TextView) row(list, 0).findViewById(R.id.shareCount)).getText().toString()));
        waitFor("the server's answer to the second report", () -> "分享成功".equals(lastToast()));
        assertEquals(1, coins());
    }

    private static int coins() {
        return mine("GET", "v3/my/craftsmannew").getAsJsonObject("data").get("coinno").getAsInt();
    }

    private static void shareToWeChat(MainActivity main, RecyclerView list) {
        row(list, 0).findViewById(R.id.share).performClick();
        waitFor("the share menu", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_weichat) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weichat).performClick();

        // WeChat answers the share by starting the app's WXEntryActivity.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(main, args);
        // WeChat's answer carries its token as well.
        Intent answer = shadowOf(main).getNextStartedActivity().putExtra("wx_token_key", args.token);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }
}
