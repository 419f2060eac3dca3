package com.garvebex.life.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.craftsman.MyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests of the "my" pages share: the 我的 tab, its menu rows, the popup shown last and
 * the orders the server holds for an account.
 */
public abstract class MineJobTest extends JobTest {

    /**
     * Opens the 我的 tab and waits for its menu (the craftsman's or the enterprise's) to fill and
     * for the page's load: its answer rebuilds the menu and may show a banner above it.
     */
    protected static RecyclerView openMine(MainActivity main) {
        click(main, R.id.ll_my);
        RecyclerView menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment || f instanceof FirmMyFragment) {
                menu = f.getView().findViewById(R.id.recycleView);
            }
        }
        assertNotNull(menu);
        RecyclerView rows = menu;
        waitFor("the menu rows", () -> rows.getChildCount() > 0);
        waitForRequests();
        return menu;
    }

    /** Taps a row of a list as a person would (the row's own click listener). */
    protected static void tapRow(RecyclerView list, int position) {
        inRow(list, position, View.NO_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view in a row of a list (the row itself for View.NO_ID), scrolled into sight. */
    protected static View inRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? row : row.findViewById(id);
    }

    /**
     * A request to the server's API as the account logged in now (its session), as the app
     * would send it; returns the answer's text. For arranging what another party does.
     */
    protected static String post(String path, String json) {
        return request("POST", path, json, mySession());
    }

    /**
     * Waits for Alipay's answer to the payment the app started (ShareManager logs it under "msp")
     * and checks that it is not a completed one and that no success message showed.
     */
    protected static void assertNotPaid() {
        waitFor("Alipay's answer", () -> !ShadowLog.getLogsForTag("msp").isEmpty());
        String answer = ShadowLog.getLogsForTag("msp").get(0).msg;
        assertFalse(answer, answer.contains("resultStatus=9000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(String.valueOf(lastToast()).contains("支付成功"));
    }

    /** The content of the popup window shown last (e.g. PayChoicePopup's channel choice). */
    protected static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup is showing", popup);
        return popup.getContentView();
    }

    /**
     * The order numbers of the server's orders of an account, oldest first, with status
     * (0 unpaid, 1 paid); read from backend.Store, which is in this JVM.
     */
    protected static List<String[]> orders(int accountId) {
        try {
            Class<?> store = Class.forName("backend.Store");
            Class<?> order = Class.forName("backend.Store$Order");
            Field accountField = order.getDeclaredField("accountId");
            Field noField = order.getDeclaredField("orderno");
            Field statusField = order.getDeclaredField("status");
            accountField.setAccessible(true);
            noField.setAccessible(true);
            statusField.setAccessible(true);
            Field ordersField = store.getDeclaredField("orders");
            ordersField.setAccessible(true);
            List<String[]> mine = new ArrayList<>();
            synchronized (lock(store)) {
                for (Object o : (List<?>) ordersField.get(null)) {
                    if (accountField.getInt(o) == accountId) {
                        mine.add(new String[]{(String) noField.get(o), String.valueOf(statusField.getInt(o))});
                    }
                }
            }
            return mine;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object lock(Class<?> store) throws ReflectiveOperationException {
        Field lock = store.getDeclaredField("LOCK");
        lock.setAccessible(true);
        return lock.get(null);
    }
}
