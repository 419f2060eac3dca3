/*
 * Tests buying coins as a craftsman from the account screen, reached through row 1 of the mine
 * menu. An order is placed through the payment popup and read back from the server with orders.
 * Only backend.Operators.completePayment changes the balance, which is checked by reopening the
 * screen. Each orders entry carries the trade number at index 0, which completePayment takes, and
 * a status at index 1.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.MineJobTest;
import com.garvebex.life.util.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying coins (喜悦值) from the 我的 tab's 我的账户 row, and the paid order in 我的订单.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends MineJobTest {

    @Test
    public void craftsmanBuysATierAndOnlyACompletedPaymentCreditsIt() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        RecyclerView menu = openMine(main);
        tapRow(menu, 1);
        MyAccountActivity account = follow(main, MyAccountActivity.class);
        TextView coins = account.findViewById(R.id.tv_coin);
        waitFor("the balance", () -> coins.getText().length() > 0);
        // The balance is read once it has loaded, so the later check is relative to it: before
        // plus 30.
        int before = Integer.parseInt(coins.getText().toString());

        // Tier row 1 is the one priced ¥30, and the buy button shows that price.
        tapRow(account.findViewById(R.id.rv_account), 1);
        assertEquals("购买喜悦值(￥30)", ((TextView) account.findViewById(R.id.t_buy)).getText().toString());
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_aliPay).performClick();
        int me = UserPrefs.getInstance().getId();
        waitFor("the order on the server", () -> orders(me).size() == 1);
        // Placing the order alone credits nothing: the balance on screen is unchanged.
        assertNotPaid();
        assertEquals(String.valueOf(before), coins.getText().toString());

        List<String[]> orders = orders(me);
        assertTrue(backend.Operators.completePayment(orders.get(0)[0]));
        account.finish();
        // The screen is finished and reopened so the balance is fetched again after the payment
        // completes.
        tapRow(menu, 1);
        MyAccountActivity again = follow(main, MyAccountActivity.class);
        TextView after = again.findViewById(R.id.tv_coin);
        waitFor("30 more coins", () -> String.valueOf(before + 30).equals(after.getText().toString()));
    }

    /**
     * A custom amount costs what the screen says (6 a coin) and is ordered so; an emptied amount
     * (price 0) is refused by the server and orders nothing.
     */
    @Test
    public void customAmountIsOrderedAtItsPriceAndAnEmptyOneIsRefused() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        tapRow(openMine(main), 1);
        MyAccountActivity account = follow(main, MyAccountActivity.class);
        RecyclerView tiers = account.findViewById(R.id.rv_account);
        // Row 6 holds an editable amount. At 6 a coin, 5 coins give the ¥30 on the button.
        tapRow(tiers, 6);
        TextView amount = (TextView) inRow(tiers, 6, R.id.et_content);
        amount.setText("5");
        assertEquals("购买喜悦值(￥30)", ((TextView) account.findViewById(R.id.t_buy)).getText().toString());
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_weichat_pay).performClick();
        int me = UserPrefs.getInstance().getId();
        waitFor("the order on the server", () -> orders(me).size() == 1);

        // Clearing the amount makes the price ¥0. That order is refused, so the server still holds
        // the one earlier order, with status "0".
        amount.setText("");
        assertEquals("购买喜悦值(￥0)", ((TextView) account.findViewById(R.id.t_buy)).getText().toString());
        click(account, R.id.t_buy);
        latestPopup().findViewById(R.id.ll_aliPay).performClick();
        // The expected order count stays at 1, so the test waits for pending requests instead of
        // waiting for a count to change.
        waitForRequests();
        assertEquals(1, orders(me).size());
        assertEquals("0", orders(me).get(0)[1]);
    }
}
