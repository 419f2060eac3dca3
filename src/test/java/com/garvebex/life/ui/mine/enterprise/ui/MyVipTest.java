/*
 * Tests the VIP screen for a craftsman (row 0 of its menu) and for a certified company (row 1 of
 * its menu). Each orders a package through the payment popup, and orders confirms on the server
 * that it stays unpaid with status "0". For the craftsman, completing the payment through the
 * backend and reopening the screen then shows the granted days. The agreement link is checked
 * along the way.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;
import com.garvebex.life.ui.setting.UserAgreementActivity;
import com.garvebex.life.util.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying VIP from the 我的 tab's 获得特权 row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVipTest extends MineJobTest {

    @Test
    public void craftsmanOrdersVipAndOnlyACompletedPaymentGrantsIt() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView menu = openMine(main);
        tapRow(menu, 0);
        MyVipActivity vip = follow(main, MyVipActivity.class);
        RecyclerView prices = vip.findViewById(R.id.rv_vip_list);
        // A craftsman is offered two packages.
        waitFor("the craftsman's packages", () -> prices.getAdapter().getItemCount() == 2);
        // The day title is kept so it can be compared after the unpaid order.
        String before = ((TextView) vip.findViewById(R.id.t_day_title)).getText().toString();
        click(vip, R.id.tv_agreement);
        // The agreement screen opens on top of the VIP screen, which stays open and is used again
        // below.
        UserAgreementActivity agreement = follow(vip, UserAgreementActivity.class);
        assertEquals("星河会员与喜悦值服务协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().length() > 0);

        inRow(prices, 0, R.id.tv_buy).performClick();
        latestPopup().findViewById(R.id.ll_aliPay).performClick();
        int me = UserPrefs.getInstance().getId();
        waitFor("the order on the server", () -> orders(me).size() == 1);
        // Alipay answers unpaid here: no success message, the order stays unpaid, no VIP days.
        assertNotPaid();
        List<String[]> orders = orders(me);
        assertEquals("0", orders.get(0)[1]);
        assertEquals(before, ((TextView) vip.findViewById(R.id.t_day_title)).getText().toString());

        // Completing the payment and reopening the screen is what refreshes the days: package 0
        // grants 30.
        assertTrue(backend.Operators.completePayment(orders.get(0)[0]));
        vip.finish();
        tapRow(menu, 0);
        MyVipActivity again = follow(main, MyVipActivity.class);
        waitFor("30 VIP days", () -> "30天".equals(((TextView) again.findViewById(R.id.t_day_title)).getText().toString()));
    }

    /**
     * A certified enterprise gets the company packages (v1/vipget); a WeChat order goes to the
     * company endpoint and, with no WeChat on the device, stays unpaid.
     */
    @Test
    public void certifiedEnterpriseOrdersACompanyPackageByWeChat() {
        MainActivity main = startAndLogIn(newPhone(), 1);
        // The company is certified through the server's route and review before the mine tab
        // opens. The wait below then only needs the dashboard's first load.
        post("v3/authenticationnew", "{\"name\":\"星光造型\",\"tel\":\"02088886666\"}");
        int me = UserPrefs.getInstance().getId();
        assertTrue(backend.Operators.reviewAuthentication(me, true));
        RecyclerView menu = openMine(main);
        waitFor("the company's page", () -> "星光造型".equals(
                ((TextView) main.findViewById(R.id.companyName)).getText().toString()));
        // In a company's menu VIP is row 1, not row 0 as for the craftsman.
        tapRow(menu, 1);
        MyVipActivity vip = follow(main, MyVipActivity.class);
        RecyclerView prices = vip.findViewById(R.id.rv_vip_list);
        waitFor("the company's packages", () -> prices.getAdapter().getItemCount() == 2);
        // Row 1 is the yearly team package that adds 400 coins.
        assertEquals("团队年度会员+400喜悦值", ((TextView) inRow(prices, 1, R.id.tv_info)).getText().toString());

        inRow(prices, 1, R.id.tv_buy).performClick();
        latestPopup().findViewById(R.id.ll_weichat_pay).performClick();
        waitFor("the order on the server", () -> orders(me).size() == 1);
        // Idling the main looper lets the WeChat payment attempt's callbacks run before the status
        // is checked to still be "0".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", orders(me).get(0)[1]);
    }
}
