/*
 * Tests the order list reached through row 4 of a craftsman's mine menu. Orders are placed through
 * the account screen or posted straight to the server, then paid with completePayment. The list
 * shows a month header row followed by one row per paid order, so item counts are one more than
 * the paid orders. The month picker popup queries the list again for the chosen month, and a
 * pull-up gesture on the spring view loads the next page.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;
import com.garvebex.life.util.UserPrefs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的订单 lists the paid orders under their month; the month picker narrows it to a month,
 * an empty one too, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends MineJobTest {

    @Test
    public void paidOrderShowsUnderItsMonthAndAnotherMonthIsEmpty() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView menu = openMine(main);
        tapRow(menu, 1);
        MyAccountActivity account = follow(main, MyAccountActivity.class);
        // Two orders are placed: tier 2 by Alipay, then tier 1 by WeChat. waitForRequests lets the
        // first order's requests finish before the second tier is chosen.
        tapRow(account.findViewById(R.id.rv_account), 2);
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_aliPay).performClick();
        int me = UserPrefs.getInstance().getId();
        waitFor("the order on the server", () -> orders(me).size() == 1);
        waitForRequests();
        tapRow(account.findViewById(R.id.rv_account), 1);
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_weichat_pay).performClick();
        waitFor("the second order", () -> orders(me).size() == 2);
        account.finish();

        // Only the paid one of the two is listed.
        assertTrue(backend.Operators.completePayment(orders(me).get(0)[0]));
        tapRow(menu, 4);
        MyOrderActivity paid = follow(main, MyOrderActivity.class);
        RecyclerView list = paid.findViewById(R.id.recycleView);
        // A count of 2 is the month header plus the single paid order; the unpaid one is not
        // listed.
        waitFor("the month and its order", () -> list.getAdapter().getItemCount() == 2);
        Calendar now = Calendar.getInstance();
        // The expected header is the device clock's year and month, with Calendar's zero-based
        // month plus one, padded to two digits.
        String month = String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month, ((TextView) inRow(list, 0, R.id.titleTime)).getText().toString());
        assertEquals("喜悦值", ((TextView) inRow(list, 1, R.id.payName)).getText().toString());
        assertEquals("支付宝支付", ((TextView) inRow(list, 1, R.id.payType)).getText().toString());
        // The paid Alipay order shows the coin item name, the Alipay label and its amount of 98
        // after a dash.
        assertEquals("—98", ((TextView) inRow(list, 1, R.id.payCount)).getText().toString());

        // The month header's picker opens on January of this year, which holds no order unless it is now.
        inRow(list, 0, R.id.datePicker).performClick();
        latestPopup().findViewById(R.id.tv_determine_distance).performClick();
        // This is the expected state of noResult. It stays GONE when the current month is January,
        // since the paid order falls in it; otherwise January has no orders and noResult becomes
        // VISIBLE.
        int shown = now.get(Calendar.MONTH) == Calendar.JANUARY ? View.GONE : View.VISIBLE;
        waitFor("January's orders", () -> paid.findViewById(R.id.noResult).getVisibility() == shown);

        // 筛选 in the title bar stays after an empty month and brings this month's order back.
        assertTrue(paid.findViewById(R.id.datePicker).isShown());
        click(paid, R.id.datePicker);
        // HomeScreens.turn moves the month wheel to the current month's zero-based index before
        // the choice is confirmed.
        HomeScreens.turn(latestPopup().findViewById(R.id.wp_month), now.get(Calendar.MONTH));
        latestPopup().findViewById(R.id.tv_determine_distance).performClick();
        waitFor("this month's order again", () -> list.getAdapter().getItemCount() == 2
                && paid.findViewById(R.id.noResult).getVisibility() == View.GONE);
        assertEquals("—98", ((TextView) inRow(list, 1, R.id.payCount)).getText().toString());
    }

    /**
     * A page holds ten orders; pulling up at the end of the list loads the next page under the
     * same month header.
     */
    @Test
    public void pullingUpLoadsTheNextPage() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        int me = UserPrefs.getInstance().getId();
        // Eleven orders of 12 coins each are posted straight to the server and all paid. That is
        // one more than a page of ten.
        for (int i = 0; i < 11; i++) {
            post("v1/companyapi/craftsmanalipay", "{\"fee\":\"12\",\"vipid\":0,\"info\":\"购买12喜悦值\",\"coinno\":12}");
        }
        for (String[] order : orders(me)) {
            assertTrue(backend.Operators.completePayment(order[0]));
        }
        tapRow(openMine(main), 4);
        MyOrderActivity screen = follow(main, MyOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The first page is the header plus ten orders, 11 items.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        // Scrolling to the last row puts the list at its end, where pulling up loads more.
        list.scrollToPosition(10);
        waitForRequests();

        View spring = screen.findViewById(R.id.spring);
        long time = SystemClock.uptimeMillis();
        // The gesture goes down at y 400, makes ten moves 30 px upward 10 ms apart, and lifts at y
        // 100. That is a 300 px upward drag over 200 ms.
        spring.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int step = 1; step <= 10; step++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
                    100, 400 - 30 * step, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        // Twelve items means the eleventh order was added under the same month header, with no
        // second header.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
