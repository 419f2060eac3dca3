package com.garvebex.life.ui.mine.craftsman;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.google.gson.JsonObject;


/**
 * What the tests of the craftsman's "mine" tab share: the tab opened from the main screen, its
 * menu rows tapped, and the server asked directly with the app's session.
 */
public abstract class MineTest extends JobTest {

    protected MainActivity main;
    protected String phone;

    /** A new craftsman logged in from the start, on tab 4 once the server's profile has shown. */
    protected MyFragment openMine() {
        phone = newPhone();
        main = startAndLogIn(phone, 0);
        click(main, R.id.ll_my);
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = (MyFragment) f;
        }
        assertNotNull(my);
        MyFragment shown = my;
        waitFor("the profile", () -> shown.infoHint.getVisibility() == View.VISIBLE
                || shown.nickName.getText().length() > 0);
        return my;
    }

    /** Taps a row of the tab's menu (0 VIP, 1 account, 2 refresh, 3 shield, 4 orders, 5 invite). */
    protected static void tapRow(MyFragment my, int index) {
        tapItem(my.recyclerView, index, 0);
    }

    /** Taps a list's row, or the view with the given id in it (0: the row itself). */
    protected static void tapItem(RecyclerView list, int index, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(index).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request to the server's API with the app's session; the answer's JSON. */
    protected static JsonObject api(String method, String path, String json) {
        return api(mySession(), method, path, json);
    }

    /** The logged-in craftsman's profile as the server now holds it (its "data"). */
    protected static JsonObject profile() {
        return api("GET", "v3/mycraftsman/getcraftinfo", null).getAsJsonObject("data");
    }

    /** Completes the profile as the edit screen would save it: nickname, sex and city. */
    protected static void completeProfile(String nickname) {
        api("POST", "v3/mycraftsman/upcraft",
                "{\"nickname\":\"" + nickname + "\",\"sex\":\"1\",\"hope_city\":\"北京\"}");
    }

    /** Buys coins as the account screen's Alipay order would, the payment completed by the provider. */
    protected static void buyCoins(int coins) {
        String order = api("POST", "v1/companyapi/craftsmanalipay", "{\"fee\":\"" + coins
                + "\",\"vipid\":0,\"info\":\"购买" + coins + "喜悦值\",\"coinno\":" + coins + "}")
                .getAsJsonObject("data").get("order").getAsString();
        String orderNo = order.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        org.junit.Assert.assertTrue(backend.Operators.completePayment(orderNo));
    }

    /** Shows tab 4 again after another tab, so that it reloads the profile. */
    protected void reshowMine() {
        click(main, R.id.ll_craftsman);
        click(main, R.id.ll_my);
    }

    /** The tab's incomplete-profile hint. */
    protected static View hint(MyFragment my) {
        return my.infoHint;
    }
}
