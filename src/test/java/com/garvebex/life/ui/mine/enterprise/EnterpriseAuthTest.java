/*
 * Drives a new company through the authentication screen, opened from row 0 of its dashboard menu,
 * across three server review states. The test reaches each state by changing the server: it
 * submits through the form, then has the backend reject the review and later approve it. After
 * each change it finishes the screen and reopens it from the same row, so each assertion checks
 * the mode the screen picks on a fresh load.
 */
package com.garvebex.life.ui.mine.enterprise;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company's authentication, its checks, and its modes as the server's review goes. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAuthTest extends FirmTest {

    @Test
    public void submissionGoesToReviewAndAFailureMaySubmitAgain() {
        FirmMyFragment mine = startOnDashboard();
        tapRow(in(mine, R.id.recycleView), 0);
        EnterpriseAuthActivity auth = follow(mine.getActivity(), EnterpriseAuthActivity.class);
        waitFor("the form", () -> auth.findViewById(R.id.companyInput) != null);

        // An empty form is refused with a toast and nothing is sent. The name is checked before
        // the phone, so the first toast asks for the team name and the phone toast only comes once
        // a name is typed.
        click(auth, R.id.submit);
        assertEquals("请输入团队名称", lastToast());
        type(auth, R.id.companyInput, "晨星化妆团队");
        click(auth, R.id.submit);
        assertEquals("请输入电话号码", lastToast());
        type(auth, R.id.telInput, "01060000001");
        click(auth, R.id.submit);
        confirmDialog();
        // The form's input leaving the screen is the sign that the submission went through. The
        // server then reports status 3 and holds the first name.
        waitFor("the form submitted", () -> auth.findViewById(R.id.companyInput) == null);
        assertEquals(View.GONE, auth.findViewById(R.id.submit).getVisibility());
        JsonObject state = data(mySession(), "GET", "v1/companyauth", null).getAsJsonObject();
        assertEquals(3, state.get("status").getAsInt());
        assertEquals("晨星化妆团队", state.get("name").getAsString());

        // After a rejected review, the reopened screen shows reAuth. It must be tapped before the
        // form's inputs exist to type into again.
        backend.Operators.reviewAuthentication(myId(), false);
        auth.finish();
        tapRow(in(mine, R.id.recycleView), 0);
        EnterpriseAuthActivity again = follow(mine.getActivity(), EnterpriseAuthActivity.class);
        waitFor("the failed mode", () -> again.findViewById(R.id.reAuth).getVisibility() == View.VISIBLE);
        click(again, R.id.reAuth);
        type(again, R.id.companyInput, "晨星造型团队");
        type(again, R.id.telInput, "01060000002");
        click(again, R.id.submit);
        confirmDialog();
        waitFor("submitted again", () -> again.findViewById(R.id.companyInput) == null);
        assertEquals(3, data(mySession(), "GET", "v1/companyauth", null).getAsJsonObject().get("status").getAsInt());

        // After approval, the reopened screen shows companyName in place of the form, and it holds
        // the resubmitted name, not the first one.
        backend.Operators.reviewAuthentication(myId(), true);
        again.finish();
        tapRow(in(mine, R.id.recycleView), 0);
        EnterpriseAuthActivity passed = follow(mine.getActivity(), EnterpriseAuthActivity.class);
        waitFor("the certified mode", () -> passed.findViewById(R.id.companyName) != null);
        assertEquals("晨星造型团队", ((TextView) passed.findViewById(R.id.companyName)).getText().toString());
    }
}
