package com.garvebex.life.ui.mine.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.garvebex.life.R;
import com.garvebex.life.WBShareActivity;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * J63: the 我的 tab's 邀请好友 row shares the invite link through the share dialog; to Weibo it
 * goes as a text share, which on this device (no Weibo client) comes back failed and reports no
 * share.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends MineJobTest {

    @Test
    public void inviteRowSharesToWeiboAndAFailedShareReportsNothing() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        tapRow(openMine(main), 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());

        dialog.findViewById(R.id.ll_weibo).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(WBShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("type", 0));
        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class, share).setup();
        Intent answer = shadowOf(weibo.get()).getNextStartedActivity();
        assertNotNull("Weibo's answer", answer);
        weibo.newIntent(answer);
        assertTrue(weibo.get().isFinishing());
        assertTrue(lastToast() == null || !lastToast().contains("分享"));
    }
}
