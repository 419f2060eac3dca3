/*
 * Tests the received resumes screen for a certified company that posted one job, which two new
 * craftsmen applied to. Opening a resume is gated by the coin balance. With no coins the VIP offer
 * pops up. After buying 5 coins, a dialog asks to spend them, and confirming opens the person's
 * detail screen and leaves the balance at 0.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The resumes a company received, the not-viewed filter, and the gate on opening one: the
 * VIP offer without coins, 5 coins after a confirmation, then open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivedResumeTest extends FirmTest {

    @Test
    public void opensAReceivedResumeForFiveCoins() {
        FirmMyFragment mine = startOnDashboard();
        certify("晨星化妆团队");
        int job = postJob(12, "建国门外大街1号");
        JsonObject first = newCraftsman("王小花");
        JsonObject second = newCraftsman("赵小丽");
        for (JsonObject c : new JsonObject[]{first, second}) {
            // Each craftsman applies to the job with its own session.
            data(c.get("sessionid").getAsString(), "POST", "v3/company/sendresume", "{\"id\":" + job + "}");
        }

        mine.getView().findViewById(R.id.myReceiveLay).performClick();
        ReceivedResumeActivity received = follow(mine.getActivity(), ReceivedResumeActivity.class);
        RecyclerView list = received.findViewById(R.id.recycleView);
        waitFor("both resumes", () -> list.getChildCount() == 2);
        // The not-viewed filter still shows both resumes, because neither has been opened yet.
        click(received, R.id.onlyShowLay);
        waitForRequests();
        waitFor("the not-viewed ones", () -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        waitFor("the VIP offer", () -> latestPopup() != null && latestPopup().isShowing());
        // The offer is dismissed so the next tap on the row reaches the list again.
        latestPopup().dismiss();

        buyCoins(5);
        list.getChildAt(0).performClick();
        waitFor("the coin question", () -> coinQuestion() != null);
        assertEquals("使用5喜悦值查看对方资料", ((TextView) coinQuestion().findViewById(R.id.message)).getText().toString());
        coinQuestion().findViewById(R.id.useCoin).performClick();
        PersonDetailActivity detail = follow(received, PersonDetailActivity.class);
        assertEquals(0, detail.getIntent().getIntExtra("act", -1));
        // Row 0 is the second applicant: the detail screen receives its id and act 0.
        assertEquals(second.get("id").getAsInt(), detail.getIntent().getIntExtra("id", -1));
        // The 5 bought coins minus the 5 spent leaves 0 on the server.
        assertEquals(0, data(mySession(), "GET", "v3/my/account", null).getAsJsonObject().get("coin").getAsInt());
    }

    /**
     * Returns the UseCoinDialog among the shown dialogs that is still showing, or null. The null
     * lets waitFor poll until it appears.
     */
    private static android.app.Dialog coinQuestion() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.garvebex.life.dialog.UseCoinDialog && d.isShowing()) return d;
        }
        return null;
    }
}
