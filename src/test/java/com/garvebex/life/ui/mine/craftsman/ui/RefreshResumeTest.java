/*
 * Checks the resume-refresh screen. The first refresh is free; each later one costs 1 喜悦值, and it
 * is refused when the balance is 0. openRefresh completes the profile first, because the refresh
 * row refuses an incomplete one. It then opens the screen and waits for the free count to load.
 * coins() reads the balance straight from the server, so a paid refresh can be confirmed
 * server-side and not only by the screen.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.craftsman.MineTest;
import com.garvebex.life.ui.mine.craftsman.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The craftsman refreshes the resume, first free, then for a coin. */
@RunWith(RobolectricTestRunner.class)
public class RefreshResumeTest extends MineTest {

    private RefreshResumeActivity openRefresh() {
        MyFragment my = openMine();
        completeProfile("阿梅");
        reshowMine();
        // The hint disappearing shows that the reloaded tab has seen the completed profile;
        // tapping row 2 before that would only toast 请完善资料.
        waitFor("the completed profile", () -> hint(my).getVisibility() == View.GONE);
        tapRow(my, 2);
        RefreshResumeActivity refresh = follow(main, RefreshResumeActivity.class);
        waitFor("the free count", () -> refresh.refreshCount.getText().length() > 0);
        return refresh;
    }

    private static int coins() {
        // The balance is the "coinno" field of the server's craftsman record.
        return api("GET", "v3/my/craftsmannew", null).getAsJsonObject("data").get("coinno").getAsInt();
    }

    @Test
    public void refreshesFreeOnceThenForOneCoin() {
        RefreshResumeActivity refresh = openRefresh();
        // A fresh account shows a free count of "1", and the button offers a plain refresh.
        assertEquals("1", refresh.refreshCount.getText().toString());
        assertEquals("刷新资料", refresh.refresh.getText().toString());
        click(refresh, R.id.refresh);
        waitFor("the free refresh", () -> "0".contentEquals(refresh.refreshCount.getText()));
        assertEquals("已刷新", lastToast());
        // Once the free refresh is used, the button switches to the paid wording.
        assertEquals("使用1喜悦值刷新", refresh.refresh.getText().toString());

        buyCoins(3);
        click(refresh, R.id.refresh);
        // With 3 coins bought, one paid refresh leaves 3 - 1 = 2. The test polls the server until
        // that balance appears, then lets the remaining requests finish before reading the toast.
        waitFor("the paid refresh", () -> coins() == 2);
        waitForRequests();
        assertEquals("已刷新", lastToast());
    }

    @Test
    public void withoutCoinsTheRefreshIsRefusedAndSharingOffered() {
        RefreshResumeActivity refresh = openRefresh();
        click(refresh, R.id.refresh);
        waitFor("the free refresh", () -> "0".contentEquals(refresh.refreshCount.getText()));
        click(refresh, R.id.refresh);
        // With the free refresh used and 0 coins, the second tap is refused and the toast points
        // the user to sharing.
        waitFor("the refusal", () -> "喜悦值不足，分享可得喜悦值".equals(lastToast()));
        assertEquals(0, coins());
        // The server's "flushtimes" is also 0, matching the screen's free count after the one free
        // refresh.
        assertEquals(0, api("GET", "v3/my/flushpage", null).getAsJsonObject("data").get("flushtimes").getAsInt());
        click(refresh, R.id.share);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
