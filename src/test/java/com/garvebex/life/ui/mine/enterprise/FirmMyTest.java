/*
 * Checks the company dashboard: its menu rows, and the company name, coin balance and hint shown
 * once the server certifies the company and credits coins. Both tests start from a new uncertified
 * company, change its state through the server's routes, and call reload so the dashboard fetches
 * again before asserting. For this role the menu rows go certification (0), VIP (1), account (2),
 * orders (3) and share (4).
 */
package com.garvebex.life.ui.mine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.dialog.ShareDialog;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyOrderActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyVipActivity;
import com.garvebex.life.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The company dashboard with the server's company and coins, its menu and settings, and the
 * menu's certification gate on VIP and account.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmMyTest extends FirmTest {

    @Test
    public void dashboardShowsTheCertifiedCompanyAndItsCoins() {
        FirmMyFragment mine = startOnDashboard();
        RecyclerView menu = in(mine, R.id.recycleView);
        // Before certification, row 0 carries the certification offer text.
        assertEquals("认证成功赠送1年特权", rowMessage(menu, 0));

        certify("晨星化妆团队");
        buyCoins(30);
        // Certification and the purchase happen only on the server, so the dashboard shows them
        // after reload. The condition waits for the new name rather than a fixed delay.
        reload(mine, () -> "晨星化妆团队".equals(((TextView) in(mine, R.id.companyName)).getText().toString()));

        // Row 2 shows the 30 bought coins followed by the coin unit.
        assertEquals("30喜悦值", rowMessage(menu, 2));
        // Certified but without its address: the hint asks for the company's details.
        assertEquals("完善资料有助于会员了解您", ((TextView) in(mine, R.id.infoHintContent)).getText().toString());
        tapRow(menu, 2);
        follow(mine.getActivity(), MyAccountActivity.class);
        tapRow(menu, 1);
        follow(mine.getActivity(), MyVipActivity.class);
        tapRow(menu, 3);
        follow(mine.getActivity(), MyOrderActivity.class);
        tapRow(menu, 4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        in(mine, R.id.setting).performClick();
        follow(mine.getActivity(), SettingActivity.class);
    }

    @Test
    public void vipAndAccountStayShutUntilCertified() {
        FirmMyFragment mine = startOnDashboard();
        RecyclerView menu = in(mine, R.id.recycleView);
        // While uncertified, row 1 is refused with a toast and the certification screen is opened
        // in its place.
        tapRow(menu, 1);
        assertEquals("请先认证", lastToast());
        follow(mine.getActivity(), EnterpriseAuthActivity.class);

        // A submission with no review leaves the company pending, and the hidden infoHint after
        // reload marks that state. Row 2 then gives a different toast and starts no activity.
        data(mySession(), "POST", "v3/authenticationnew", "{\"name\":\"审核中团队\",\"tel\":\"01060000008\"}");
        reload(mine, () -> in(mine, R.id.infoHint).getVisibility() == View.GONE);
        tapRow(menu, 2);
        assertEquals("认证中，请成功后再试", lastToast());
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());
    }

    private static String rowMessage(RecyclerView menu, int i) {
        // Rows exist only after layout, so this waits until the list has more than i children
        // before reading row i's message.
        waitFor("row " + i, () -> menu.getChildCount() > i);
        return ((TextView) menu.getChildAt(i).findViewById(R.id.tv_message)).getText().toString();
    }

    /** Leaves the tab and comes back, which has the dashboard load again from the server. */
    private static void reload(FirmMyFragment mine, java.util.function.BooleanSupplier shown) {
        // Switching to the craftsman tab and back to the mine tab is what makes the dashboard load
        // again. The supplied condition decides when the new data is on screen.
        MainActivity main = (MainActivity) mine.getActivity();
        click(main, R.id.ll_craftsman);
        click(main, R.id.ll_my);
        waitFor("the dashboard again", shown);
    }
}
