package com.garvebex.life.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;
import com.garvebex.life.util.UserPrefs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J62: 我的订单 lists the paid orders under their month; the month picker narrows it to a month.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends MineJobTest {

    @Test
    public void paidOrderShowsUnderItsMonthAndAnotherMonthIsEmpty() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView menu = openMine(main);
        tapRow(menu, 1);
        MyAccountActivity account = follow(main, MyAccountActivity.class);
        tapRow(account.findViewById(R.id.rv_account), 2);
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_aliPay).performClick();
        int me = UserPrefs.getInstance().getId();
        waitFor("the order on the server", () -> orders(me).size() == 1);
        waitForAnswers(account);
        tapRow(account.findViewById(R.id.rv_account), 1);
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_weichat_pay).performClick();
        waitFor("the second order", () -> orders(me).size() == 2);
        account.finish();

        // Only the paid one of the two is listed.
        assertTrue(backend.Server.completePayment(orders(me).get(0)[0]));
        tapRow(menu, 4);
        MyOrderActivity paid = follow(main, MyOrderActivity.class);
        RecyclerView list = paid.findViewById(R.id.recycleView);
        waitFor("the month and its order", () -> list.getAdapter().getItemCount() == 2);
        Calendar now = Calendar.getInstance();
        String month = String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month, ((TextView) inRow(list, 0, R.id.titleTime)).getText().toString());
        assertEquals("喜悦值", ((TextView) inRow(list, 1, R.id.payName)).getText().toString());
        assertEquals("支付宝支付", ((TextView) inRow(list, 1, R.id.payType)).getText().toString());
        assertEquals("—98", ((TextView) inRow(list, 1, R.id.payCount)).getText().toString());

        // The month header's picker opens on January of this year.
        inRow(list, 0, R.id.datePicker).performClick();
        latestPopup().findViewById(R.id.tv_determine_distance).performClick();
        waitForAnswers(paid);
        assertEquals(now.get(Calendar.YEAR) + "年1月", ((TextView) paid.findViewById(R.id.titleTime)).getText().toString());
        boolean january = now.get(Calendar.MONTH) == Calendar.JANUARY;
        assertEquals(january ? View.GONE : View.VISIBLE, paid.findViewById(R.id.noResult).getVisibility());
    }
}
