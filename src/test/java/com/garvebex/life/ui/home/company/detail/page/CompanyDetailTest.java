package com.garvebex.life.ui.home.company.detail.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.ui.home.company.EnterpriseFragment;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J21 a company's page from the company list, J22 contacting it through its status gate.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest extends JobTest {

    @Test
    public void opensACompanyFromTheList() {
        EnterpriseDetailActivity detail = openFirstCompany(startAndLogIn(newPhone(), 0));

        assertEquals("晨光造型工作室", ((TextView) detail.findViewById(R.id.companyName)).getText().toString());
        assertEquals("20-99人", ((TextView) detail.findViewById(R.id.scale)).getText().toString());
    }

    @Test
    public void phoneNeedsVipOrCoinsThenStaysUnlocked() {
        EnterpriseDetailActivity detail = openFirstCompany(startAndLogIn(newPhone(), 0));

        click(detail, R.id.phone);
        waitFor("the VIP offer", () -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().dismiss();

        buyCoins(4);
        click(detail, R.id.phone);
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() instanceof UseCoinDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.useCoin).performClick();
        waitFor("the phone number", () -> showingAlert() != null);
        assertEquals("010-60000001", message(showingAlert()));
        assertTrue("the 4 coins are spent", api("GET", "v3/my/account", null).contains("\"coin\":0,"));
        showingAlert().dismiss();

        click(detail, R.id.phone);
        waitFor("the phone number without paying again", () -> showingAlert() != null);
        assertEquals("010-60000001", message(showingAlert()));
    }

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
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Coins bought the way the app buys them: an order, then its payment completed. */
    private static void buyCoins(int coins) {
        String answer = api("POST", "v1/companyapi/craftsmanwxpay",
                "{\"coinno\":" + coins + ",\"fee\":\"" + coins + "\",\"info\":\"喜悦值\"}");
        String order = answer.replaceAll(".*\"prepayid\":\"([^\"]+)\".*", "$1");
        assertTrue(backend.Server.completePayment(order));
    }

    /**
     * A request to the server's routes (a path under /api/, or from the root) with this session,
     * as the app sends it.
     */
    public static String api(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) java.net.URI.create(System.getProperty("api.base.url")).resolve(path).toURL().openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("sessionid", String.valueOf(PreferenceStore.get("sessionid", "0")));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString("UTF-8");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
