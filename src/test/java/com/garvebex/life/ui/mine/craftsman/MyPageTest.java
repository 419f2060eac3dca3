/*
 * Exercises the craftsman's 我的 tab against the test server: the profile header, the
 * incomplete-profile hint and the menu rows. Each test starts from openMine, which logs in a new
 * craftsman. Server state is then changed directly through completeProfile and buyCoins, and
 * reshowMine makes the tab reload it. Each tapped row is checked by following the activity it
 * starts from main. The last test replaces RxJava's global error handler for the length of its run
 * and restores it in a finally block.
 */
package com.garvebex.life.ui.mine.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.StartState;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.craftsman.adapter.MyItemAdapter;
import com.garvebex.life.ui.mine.craftsman.ui.RefreshResumeActivity;
import com.garvebex.life.ui.mine.craftsman.ui.ShieldActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyCollectActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyOrderActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The craftsman's "mine" tab with the server's profile, its hint and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends MineTest {

    /**
     * A completed profile and 7 bought coins only show after reshowMine, because the tab loads the
     * profile when it is shown again.
     */
    @Test
    public void showsTheServersProfileAndCoinsAndOpensTheMenusScreens() {
        MyFragment my = openMine();
        completeProfile("阿梅");
        buyCoins(7);
        reshowMine();
        waitFor("the profile", () -> "阿梅".contentEquals(my.nickName.getText()));
        assertEquals(View.GONE, my.infoHint.getVisibility());
        assertEquals(View.VISIBLE, my.sexIcon.getVisibility());
        // The coin balance is the message of adapter item 1, the account row; with 7 coins bought
        // it reads "7喜悦值".
        waitFor("the coins", () -> "7喜悦值".equals(((MyItemAdapter) my.recyclerView.getAdapter()).getItems().get(1).getMessage()));
        // Rows are followed in order, and each follow consumes the activity that the previous tap
        // started. Row 3 (shield) is covered by the next test.
        tapRow(my, 0);
        follow(main, MyVipActivity.class);
        tapRow(my, 1);
        follow(main, MyAccountActivity.class);
        tapRow(my, 2);
        follow(main, RefreshResumeActivity.class);
        tapRow(my, 4);
        follow(main, MyOrderActivity.class);
    }

    /**
     * A new craftsman has no nickname, sex or city, so the hint is visible.
     */
    @Test
    public void newCraftsmanSeesTheHintAndCannotRefreshUntilTheProfileIsComplete() {
        MyFragment my = openMine();
        assertEquals(View.VISIBLE, my.infoHint.getVisibility());
        assertEquals("完善资料即可展示“会员”页面", my.infoHintContent.getText().toString());
        // Refreshing (row 2) is refused with a toast until the profile is complete, while
        // shielding (row 3) still opens its screen.
        tapRow(my, 2);
        assertEquals("请完善资料", lastToast());
        tapRow(my, 3);
        follow(main, ShieldActivity.class);
        // The hint's own button leads to the resume screen.
        my.infoHintGo.performClick();
        follow(main, MyResumeActivity.class);
    }

    /**
     * A list screen left before its answer came (我的收藏) takes the answer without its views; an
     * error that the answer's handler lets out would end the app.
     */
    @Test
    public void listLeftBeforeItsAnswerTakesIt() {
        MyFragment my = openMine();
        // Row 6 is the 我的收藏 row. The screen is started asynchronously, so the test waits until
        // main has a started activity to take.
        tapRow(my, 6);
        waitFor("我的收藏 started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A one-element array lets the lambda record an error while still being effectively final.
        Throwable[] crash = new Throwable[1];
        // RxJava sends errors it cannot deliver to this handler, which would otherwise end the
        // app. Capturing them here lets the test assert on them instead.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        try {
            // The screen is created and then paused, stopped and destroyed inside
            // whileServerWaits. waitForRequests then lets the pending answer arrive after the
            // views are gone.
            StartState.whileServerWaits(() ->
                    Robolectric.buildActivity(MyCollectActivity.class, intent).setup().pause().stop().destroy());
            waitForRequests();
        } finally {
            // Setting the handler back to null restores RxJava's default, so later tests do not
            // inherit the capture.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertNull(crash[0]);
    }
}
