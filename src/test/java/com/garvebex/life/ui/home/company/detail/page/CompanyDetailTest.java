/*
 * Robolectric UI tests that run the company screens against the server, each logging a new phone
 * in as account type 0 and opening the first company of the company tab through openFirstCompany.
 * The tests check the detail screen, its show-all list and the job detail it leads to, and the
 * phone and chat buttons. The phone and chat tests get coins through buyCoins, which creates a pay
 * order through api and completes it through the backend operators, so a coin offer appears before
 * the number or chat unlocks. openFirstCompany, api and session are public static and can be
 * called from other tests.
 */
package com.garvebex.life.ui.home.company.detail.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.ui.home.company.EnterpriseFragment;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.ChatActivity;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A company's page from the company list, contacting it by phone or chat through its status
 * gate, all its jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest extends JobTest {

    @Test
    public void opensACompanyFromTheList() {
        EnterpriseDetailActivity detail = openFirstCompany(startAndLogIn(newPhone(), 0));

        // Both values come from whichever company the list shows first, so they depend on the
        // server's data and its order.
        assertEquals("晨光造型工作室", ((TextView) detail.findViewById(R.id.companyName)).getText().toString());
        assertEquals("20-99人", ((TextView) detail.findViewById(R.id.scale)).getText().toString());
    }

    @Test
    public void listsAllJobsOfTheCompany() {
        EnterpriseDetailActivity detail = openFirstCompany(startAndLogIn(newPhone(), 0));
        // The loop keeps the last EnterprisePageFragment it meets; with none, page stays null and
        // the first poll below fails with a NullPointerException.
        RecyclerView page = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnterprisePageFragment) {
                page = f.getView().findViewById(R.id.recycleView);
            }
        }
        // Copied into an effectively final local because page is reassigned in the loop and
        // lambdas can only capture final locals.
        RecyclerView pageList = page;
        waitFor("the page's header", () -> {
            // RecyclerView creates child views only while laying out, so each poll measures and
            // lays it out in a 1000 by 3000 box; child 0 is the header holding the show-all
            // button.
            pageList.measure(0, 0);
            pageList.layout(0, 0, 1000, 3000);
            return pageList.getChildCount() > 0;
        });
        pageList.getChildAt(0).findViewById(R.id.showAll).performClick();
        EnterpriseAllJobActivity all = follow(detail, EnterpriseAllJobActivity.class);
        RecyclerView jobs = all.findViewById(R.id.recycleView);
        // The company is expected to have exactly two jobs; the wait ends only when the adapter
        // reports that count.
        waitFor("the company's jobs", () -> jobs.getAdapter().getItemCount() == 2);
        assertEquals("晨光造型工作室", ((TextView) all.findViewById(R.id.title)).getText().toString());
        // Laid out again so position 1, the second job, has a view to click.
        jobs.measure(0, 0);
        jobs.layout(0, 0, 1000, 3000);
        jobs.getChildAt(1).performClick();
        follow(all, com.garvebex.life.ui.home.company.detail.job.EnterpriseJobDetailActivity.class);
    }

    @Test
    public void phoneNeedsVipOrCoinsThenStaysUnlocked() {
        EnterpriseDetailActivity detail = openFirstCompany(startAndLogIn(newPhone(), 0));

        // Without VIP or coins the phone button shows a PopupWindow rather than a dialog, so it is
        // read from the application shadow and dismissed before coins are bought.
        click(detail, R.id.phone);
        waitFor("the VIP offer", () -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().dismiss();

        // Exactly 4 coins are bought, so accepting the offer takes the balance to 0 and the
        // balance check below can match it.
        buyCoins(4);
        click(detail, R.id.phone);
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() instanceof UseCoinDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.useCoin).performClick();
        waitFor("the phone number", () -> showingAlert() != null);
        assertEquals("010-60000001", message(showingAlert()));
        // The trailing comma makes the match exact: a balance such as 0.5 would not match.
        assertTrue("the 4 coins are spent", api("GET", "v3/my/account", null).contains("\"coin\":0,"));
        showingAlert().dismiss();

        // No coins are left, so the number showing again without a coin offer means the first
        // payment unlocked it.
        click(detail, R.id.phone);
        waitFor("the phone number without paying again", () -> showingAlert() != null);
        assertEquals("010-60000001", message(showingAlert()));
    }

    @Test
    public void chatIsUnlockedWithCoinsThenOpens() {
        EnterpriseDetailActivity detail = openFirstCompany(startAndLogIn(newPhone(), 0));
        // Fetches the company with the account_id the detail screen was started with (-1 if
        // absent) and reads data.company.account.uuid, which becomes the chat username.
        String uuid = JsonParser.parseString(api("GET", "v3/company/companynew?id="
                + detail.getIntent().getIntExtra("account_id", -1), null)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("company").getAsJsonObject("account").get("uuid").getAsString();
        // Registers a chat user under that uuid, the name ChatActivity is later started with.
        api("POST", "/im/register", "{\"username\":\"" + uuid + "\",\"password\":\"p\",\"nickname\":\"晨光\"}");

        // The VIP offer (status 6) does not depend on the button: the phone test has it.
        buyCoins(4);
        click(detail, R.id.enterpriseChat);
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() instanceof UseCoinDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.useCoin).performClick();
        // No alert follows a chat unlock, so the test waits on the account balance instead.
        waitFor("the 4 coins spent", () -> api("GET", "v3/my/account", null).contains("\"coin\":0,"));

        // Once unlocked, the chat button starts ChatActivity directly, addressed by the company
        // account's uuid.
        click(detail, R.id.enterpriseChat);
        ChatActivity chat = follow(detail, ChatActivity.class);
        assertEquals(uuid, chat.getIntent().getStringExtra("username"));
    }

    /**
     * Taps the company tab, finds its list through EnterpriseFragment, waits for a row, lays the
     * list out so row 0 has a view, taps it and follows to the detail screen. After the company
     * name loads, every dialog shown so far is dismissed so the caller starts from a screen
     * without dialogs.
     */
    public static EnterpriseDetailActivity openFirstCompany(MainActivity main) {
        click(main, R.id.ll_enterprise);
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnterpriseFragment) {
                list = f.getView().findViewById(R.id.recycleView);
            }
        }
        assertNotNull(list);
        RecyclerView companies = list;
        waitFor("the companies", () -> companies.getAdapter().getItemCount() > 0);
        companies.measure(0, 0);
        companies.layout(0, 0, 1000, 2000);
        companies.getChildAt(0).performClick();
        EnterpriseDetailActivity detail = follow(main, EnterpriseDetailActivity.class);
        waitFor("the company", () -> ((TextView) detail.findViewById(R.id.companyName)).length() > 0);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        return detail;
    }

    private static PopupWindow latestPopup() {
        // Reads the latest PopupWindow the application shadow recorded; it is null if none has
        // been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String message(Dialog dialog) {
        // An AlertDialog puts its message in the framework message view, so this returns the
        // alert's text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Coins bought the way the app buys them: an order, then its payment completed. */
    private static void buyCoins(int coins) {
        // Orders coins through the app's pay route with the coin count also sent as the fee.
        String answer = api("POST", "v1/companyapi/craftsmanwxpay",
                "{\"coinno\":" + coins + ",\"fee\":\"" + coins + "\",\"info\":\"喜悦值\"}");
        // Keeps only the prepayid value, e.g. an answer containing "prepayid":"x1" gives x1; with
        // no prepayid, replaceAll leaves the answer unchanged and the whole answer is sent as the
        // order.
        String order = answer.replaceAll(".*\"prepayid\":\"([^\"]+)\".*", "$1");
        // The test fails here if completePayment returns false for the order.
        assertTrue(backend.Operators.completePayment(order));
    }

    /**
     * A request to the server's routes (a path under /api/, or from the root) with the app's
     * session, as the app sends it.
     */
    public static String api(String method, String path, String json) {
        // Sends the request with the session that mySession returns for the logged-in account.
        return request(method, path, json, mySession());
    }

    /** The session of an account logged in with its SMS code, as its own app logs in. */
    public static String session(String phone, int type) {
        // Returns data.sessionid from the log-in answer for this phone and account type.
        return logIn(phone, type).getAsJsonObject("data").get("sessionid").getAsString();
    }
}
