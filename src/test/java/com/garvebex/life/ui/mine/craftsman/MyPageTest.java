package com.garvebex.life.ui.mine.craftsman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.craftsman.ui.ShieldActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: the craftsman's "mine" tab with the server's profile, its hint and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends MineTest {

    @Test
    public void newCraftsmanSeesTheHintAndCannotRefreshUntilTheProfileIsComplete() {
        MyFragment my = openMine();
        assertEquals(View.VISIBLE, my.infoHint.getVisibility());
        assertEquals("完善资料即可展示“会员”页面", my.infoHintContent.getText().toString());
        tapRow(my, 2);
        assertEquals("请完善资料", lastToast());
        tapRow(my, 3);
        follow(main, ShieldActivity.class);
        my.infoHintGo.performClick();
        follow(main, MyResumeActivity.class);
    }
}
