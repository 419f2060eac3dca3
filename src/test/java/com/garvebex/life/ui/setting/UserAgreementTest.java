/*
 * Opens the agreement screen from two places and checks its title and text. From the login screen
 * it shows the user agreement. From the VIP screen it shows the membership and coin agreement,
 * reached through the 我的 tab's menu. The text always begins with the title and a line break.
 */
package com.garvebex.life.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.login.LoginActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agreement each screen asks for, the user agreement from the login and the VIP and coin
 * agreement from the VIP screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest extends JobTest {

    @Test
    public void loginShowsTheUserAgreement() {
        LoginActivity login = startToLogin();
        click(login, R.id.tv_user_agreements);
        UserAgreementActivity agreement = follow(login, UserAgreementActivity.class);

        assertEquals("用户协议及隐私政策", text(agreement, R.id.tv_title));
        // The content begins with the title and a newline, which marks the right agreement without
        // fixing its full text.
        assertTrue(text(agreement, R.id.tv_content).startsWith("用户协议及隐私政策\n"));
        click(agreement, R.id.iv_back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void vipScreenShowsTheVipAgreement() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        click(main, R.id.ll_my);
        // The menu has no id to look it up by, so findMenu searches the main content for it.
        RecyclerView menu = findMenu(main.findViewById(R.id.fl_main_content));
        assertNotNull(menu);
        // Row 0 opens the VIP screen; findMenu has idled the looper, so the row is laid out and
        // has a holder.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyVipActivity vip = follow(main, MyVipActivity.class);
        click(vip, R.id.tv_agreement);
        UserAgreementActivity agreement = follow(vip, UserAgreementActivity.class);

        // Only the title's ending is checked, so any text before the agreement name is allowed.
        assertTrue(text(agreement, R.id.tv_title).endsWith("会员与喜悦值服务协议"));
        assertTrue(text(agreement, R.id.tv_content).startsWith("会员与喜悦值服务协议\n"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The 我的 screen's menu: the list whose first row opens the VIP screen. */
    private static RecyclerView findMenu(View view) {
        // Idles the main looper before every view, so pending layout and adapter updates are
        // applied before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is taken to be the first shown RecyclerView, found depth-first, whose adapter
        // has at least six items; smaller lists are skipped.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() >= 6) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findMenu(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // No match anywhere below this view gives null, which the caller's assertNotNull turns
        // into a failure.
        return null;
    }
}
