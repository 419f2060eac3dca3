/*
 * Drives the craftsman detail screen under Robolectric against the server at api.base.url. Each
 * test creates craftsmen as other users through OtherUser requests, logs the app in, opens a
 * detail by tapping a row, and checks views, toasts, dialogs, popups and started activities. The
 * helpers are meant to run in order: open waits only for the row and the new activity, then loaded
 * waits for the name to be bound. Server state is changed between steps through her.ok and me.ok,
 * so the screen opened afterwards must reflect it.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.home.OtherUser;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.job.JobManagerActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A craftsman's detail, contacting a craftsman through the key gate, an interview
 * invitation and following, from the craftsmen tab; a received resume not suitable.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest extends JobTest {

    /**
     * A new craftsman with a complete resume and a name nobody else has.
     */
    private static OtherUser craftsman(String name) {
        return OtherUser.craftsman(newPhone(), name, 0, "北京");
    }

    private static String uniqueName(String prefix) {
        // Keeps the phone's characters from index 7 on, which are the last four for an
        // 11-character phone. So uniqueName("关注") gives 关注 followed by four digits, and the row a
        // test looks up by name belongs to its own craftsman.
        return prefix + newPhone().substring(7);
    }

    /**
     * Taps the craftsman of that name on the craftsmen tab and returns the detail it opens, loaded.
     */
    private static PersonDetailActivity open(MainActivity main, String name) {
        // The list fills from the server after the main screen starts, so tapping before the row
        // is listed would find nothing. The returned detail may still be loading, so callers that
        // read its fields call loaded next.
        RecyclerView list = main.findViewById(R.id.recycleView);
        waitFor(name + " listed", () -> HomeScreens.texts(list, R.id.name).contains(name));
        HomeScreens.tapRow(list, name);
        PersonDetailActivity detail = follow(main, PersonDetailActivity.class);
        return detail;
    }

    private static void loaded(PersonDetailActivity detail, String name) {
        waitFor(name + " shown", () -> name.contentEquals(((TextView) detail.findViewById(R.id.name)).getText()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities.
        // Each call therefore sees the next start, and a second call for the same start gets null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The alert showing over this screen (not one over the main screen behind it), or null.
     */
    private static android.app.Dialog alertOver(Activity activity) {
        Dialog dialog = showingAlert();
        if (dialog == null) {
            return null;
        }
        android.content.Context context = dialog.getContext();
        // Activity is itself a ContextWrapper, so the loop must stop at the first Activity;
        // without that check it would unwrap past the activity and never match it. A dialog's
        // context is a themed wrapper, which is why unwrapping is needed at all.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // The identity comparison ties the alert to this detail instance. An alert from the main
        // screen or from an earlier detail counts as none.
        return context == activity ? dialog : null;
    }

    private static boolean vipPopupShowing() {
        // The latest popup stays recorded after it is dismissed, so isShowing is what tells
        // whether it is up. Null means no popup has been made in this run.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    @Test
    public void enterpriseViewsAndFollowsACraftsman() {
        String name = uniqueName("关注");
        OtherUser her = craftsman(name);
        // Replaces the /api/ segment of the base URL, so the posted picture points at a seeded
        // file on the same server.
        String picture = System.getProperty("api.base.url").replace("/api/", "/files/seed/craftsman-1.png");
        // Posted before the app logs in, so the pictures tab holds exactly this one picture when
        // it loads.
        her.ok("POST", "v3/social/image-article", "{\"content\":\"新作品\",\"image\":\"" + picture + "\"}");
        MainActivity main = startAndLogIn(newPhone(), 1);
        PersonDetailActivity detail = open(main, name);
        loaded(detail, name);
        assertEquals("北京", text(detail, R.id.work));
        // Her picture in the pictures tab.
        androidx.viewpager.widget.ViewPager tabs = detail.findViewById(R.id.viewPager);
        // Switching without smooth scrolling makes the pictures page current at once. Its fragment
        // is looked up among the activity's fragments, and get throws if the fragment was never
        // created.
        tabs.setCurrentItem(1, false);
        RecyclerView pictures = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonPictureFragment).findFirst().get().getView()
                .findViewById(R.id.recyclerView);
        waitFor("her picture", () -> HomeScreens.rows(pictures).size() == 1);
        // After a login with 1, only the enterprise bar is shown, and a craftsman not yet followed
        // reads +关注.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.enterpriseBottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.craftsmanBottom).getVisibility());
        assertEquals("+关注", text(detail, R.id.concern));

        click(detail, R.id.concernLay);
        waitFor("已关注", () -> "已关注".equals(lastToast()));
        assertEquals("取消关注", text(detail, R.id.concern));
        // The server keeps the follow: the detail opened again says so.
        PersonDetailActivity again = open(main, name);
        waitFor("取消关注", () -> "取消关注".equals(text(again, R.id.concern)));

        click(again, R.id.concernLay);
        waitFor("已取消关注", () -> "已取消关注".equals(lastToast()));
        assertEquals("+关注", text(again, R.id.concern));
        // Her follow list on the server is empty, which shows the second click reached the server
        // and did not only change the label.
        assertEquals(0, her.ok("GET", "v3/collect/company?page=0&account_id=" + her.id, null)
                .getAsJsonArray("data").size());
    }

    @Test
    public void aHiddenOrShieldingCraftsmanShowsWhy() {
        String name = uniqueName("隐藏");
        OtherUser her = craftsman(name);
        MainActivity main = startAndLogIn(newPhone(), 1);
        RecyclerView list = main.findViewById(R.id.recycleView);
        // The list is loaded while her resume is still shown, so her row is there to tap after she
        // hides it.
        waitFor(name + " listed", () -> HomeScreens.texts(list, R.id.name).contains(name));

        // She hides her resume after the list was loaded.
        her.ok("PUT", "v3/my/hideresume/1", null);
        PersonDetailActivity detail = open(main, name);
        waitFor("the hidden notice", () -> detail.findViewById(R.id.iException).getVisibility() == View.VISIBLE);
        assertTrue(HomeScreens.shows(detail.findViewById(R.id.iException), "该团员已隐藏资料"));

        // She shows it again but shields this company.
        her.ok("PUT", "v3/my/hideresume/0", null);
        // She unhides first and then shields the logged-in app user's id as company_name, so the
        // second notice can only come from the shield.
        her.ok("POST", "v3/shield/addshield", "{\"company_name\":\"" + OtherUser.app().id + "\",\"account_id\":"
                + her.id + "}");
        PersonDetailActivity shielded = open(main, name);
        waitFor("the shield notice", () -> shielded.findViewById(R.id.iException).getVisibility() == View.VISIBLE);
        assertTrue(HomeScreens.shows(shielded.findViewById(R.id.iException), "该团员已屏蔽您"));
    }

    @Test
    public void onesOwnProfileHidesTheActions() {
        String name = uniqueName("自己");
        String phone = newPhone();
        // The craftsman is created with the very phone that then logs in, so the opened detail is
        // the user's own profile. On it, both bottom bars, the follow button and the tip are all
        // gone.
        OtherUser.craftsman(phone, name, 1, "北京");
        MainActivity main = startAndLogIn(phone, 0);
        PersonDetailActivity detail = open(main, name);
        loaded(detail, name);
        assertEquals(View.GONE, detail.findViewById(R.id.craftsmanBottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.enterpriseBottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.concernLay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void enterpriseContactGoesThroughTheKeyGate() {
        String name = uniqueName("联系");
        OtherUser her = craftsman(name);
        // Registering her for chat makes the last step possible: the chat intent must carry her
        // uuid.
        her.registerIm(name);
        MainActivity main = startAndLogIn(newPhone(), 1);
        OtherUser me = OtherUser.app();
        PersonDetailActivity detail = open(main, name);
        loaded(detail, name);

        // Not authenticated: the authentication screen.
        click(detail, R.id.enterprisePhone);
        waitFor("认证后即可与ta联系", () -> "认证后即可与ta联系".equals(lastToast()));
        assertEquals(EnterpriseAuthActivity.class.getName(), nextStarted(detail));

        // In review.
        me.ok("POST", "v3/authenticationnew", "{\"name\":\"联系团队\",\"tel\":\"010-7654321\"}");
        click(detail, R.id.enterprisePhone);
        waitFor("认证中", () -> "认证中，请认证成功后再试".equals(lastToast()));

        // Authenticated but no job online: the job manager.
        backend.Operators.reviewAuthentication(me.id, true);
        click(detail, R.id.enterpriseChat);
        waitFor("请至少发布一个在线职位", () -> "请至少发布一个在线职位".equals(lastToast()));
        assertEquals(JobManagerActivity.class.getName(), nextStarted(detail));

        // A job online but neither coins nor VIP: the VIP offer.
        me.ok("POST", "v3/company/sendjob", "{\"type_id\":31,\"min_salary\":5,\"max_salary\":9,\"experience_id\":1,"
                + "\"address\":\"北京市朝阳区\",\"position\":\"建国路1号\",\"detail_addr\":\"1层\"}");
        click(detail, R.id.enterprisePhone);
        waitFor("the VIP offer", PersonDetailTest::vipPopupShowing);
        // Dismissed so this popup does not answer the later vipPopupShowing checks or cover the
        // next clicks.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // With 4 coins: the offer to use them; using them shows her number and costs the coins.
        me.buyCoins(4, 1);
        click(detail, R.id.enterprisePhone);
        // The dialog must hold useCoin, so an older dialog that is still recorded cannot end the
        // wait.
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.useCoin) != null);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("使用4喜悦值即可与对方联系", ((TextView) coins.findViewById(R.id.message)).getText().toString());
        coins.findViewById(R.id.useCoin).performClick();
        // Using the coins shows her number in an alert over the detail and spends all four of
        // them.
        waitFor("her number", () -> alertOver(detail) != null);
        assertTrue(HomeScreens.shows(alertOver(detail).getWindow().getDecorView(), her.phone));
        assertEquals(0, me.coins());
        // Dismissed so the chat click starts with no alert over the detail.
        alertOver(detail).dismiss();

        // Unlocked: the chat opens with her.
        click(detail, R.id.enterpriseChat);
        // peek leaves the intent in the queue, so the next line's getNextStartedActivity returns
        // this same chat start.
        waitFor("the chat", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her.uuid, chat.getStringExtra("username"));
    }

    @Test
    public void craftsmanContactNeedsACompleteShownResume() {
        String name = uniqueName("同行");
        OtherUser her = craftsman(name);
        MainActivity main = startAndLogIn(newPhone(), 0);
        OtherUser me = OtherUser.app();
        PersonDetailActivity detail = open(main, name);
        loaded(detail, name);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.craftsmanBottom).getVisibility());

        // With a login as 0 and no resume filled in, the first check sends the user to
        // MyResumeActivity.
        click(detail, R.id.craftsmanPhone);
        waitFor("请完善资料", () -> "请完善资料".equals(lastToast()));
        assertEquals(MyResumeActivity.class.getName(), nextStarted(detail));

        // Filling in the resume and then hiding it moves the gate to the hidden-resume question.
        // Confirming that question turns the resume back on, as the 已开启 toast shows.
        me.ok("POST", "v3/mycraftsman/upcraft", "{\"nickname\":\"我\",\"sex\":1,\"hope_city\":\"北京\"}");
        me.ok("PUT", "v3/my/hideresume/1", null);
        click(detail, R.id.craftsmanChat);
        waitFor("the hidden-resume question", () -> alertOver(detail) != null);
        confirmDialog();
        waitFor("已开启", () -> "已开启".equals(lastToast()));
        // Shown again, the gate goes on to the VIP offer (no coins).
        click(detail, R.id.craftsmanPhone);
        waitFor("the VIP offer", PersonDetailTest::vipPopupShowing);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // A VIP calls her.
        JsonObject order = me.ok("POST", "v1/companyapi/craftsmanalipay",
                "{\"fee\":\"30\",\"vipid\":1,\"info\":\"团员月度会员\",\"coinno\":0}");
        // The regex reads the order as &-separated key=value pairs and keeps only the out_trade_no
        // value; for example, a=1&out_trade_no=T7&b=2 becomes T7. completePayment then marks the
        // order paid, which gives VIP without coins.
        assertTrue(backend.Operators.completePayment(order.getAsJsonObject("data").get("order").getAsString()
                .replaceAll(".*out_trade_no=([^&]*).*", "$1")));
        click(detail, R.id.craftsmanPhone);
        waitFor("her number", () -> alertOver(detail) != null);
        // Dismissed so that the final checks see no alert left over from this step.
        alertOver(detail).dismiss();

        // Once she hides her resume, not even a VIP reaches her: the gate answers 7 and nothing opens.
        her.ok("PUT", "v3/my/hideresume/1", null);
        click(detail, R.id.craftsmanChat);
        // Nothing shows up on screen to wait for, so waitForRequests lets the chat request finish
        // before the checks that no activity, alert or popup followed.
        waitForRequests();
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
        assertEquals(null, alertOver(detail));
        assertEquals(false, vipPopupShowing());
    }

    @Test
    public void enterpriseInvitesACraftsmanToAnInterview() {
        String name = uniqueName("面试");
        OtherUser her = craftsman(name);
        MainActivity main = startAndLogIn(newPhone(), 1);
        // With certification and a job already in place, the invite goes straight to the coin
        // offer for the 4 coins bought.
        OtherUser me = OtherUser.app().certifiedWithJob();
        me.buyCoins(4, 1);
        PersonDetailActivity detail = open(main, name);
        loaded(detail, name);

        click(detail, R.id.enterpriseInvite);
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.useCoin) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.useCoin).performClick();
        // The wheels popup appears only after useCoin, and the day wheel is what tells it apart
        // from any other popup.
        waitFor("the interview wheels", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wp_face_interview_day) != null);
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The 4 coins are spent when the wheels open, before any time is chosen.
        assertEquals(0, me.coins());
        // A later day, so that the time is to come.
        HomeScreens.turn(wheels.findViewById(R.id.wp_face_interview_day), 3);
        wheels.findViewById(R.id.tv_face_interview_confirm).performClick();
        waitFor("the question", () -> alertOver(detail) != null);
        assertTrue(HomeScreens.shows(alertOver(detail).getWindow().getDecorView(), "确定邀请ta面试服装设计师职位?"));
        confirmDialog();
        waitFor("the remaining count", () -> "已邀请，还可邀请此团员2次".equals(lastToast()));
        // Her interview list with status 3 holds this one invitation.
        assertEquals(1, her.ok("GET", "v3/my/interview?status=3&page=0", null).getAsJsonArray("data").size());
    }

    /**
     * A resume received for a job, opened from the received list, marked not suitable.
     */
    @Test
    public void enterpriseMarksAReceivedResumeNotSuitable() {
        MainActivity main = startAndLogIn(newPhone(), 1);
        OtherUser me = OtherUser.app().certifiedWithJob();
        me.buyCoins(5, 1);
        // Takes the id of the first job in this enterprise's own job list, so her resume goes to
        // one of its jobs.
        int job = me.ok("GET", "v3/job/jobmanage?type=1&page=0", null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsInt();
        String name = uniqueName("投递");
        OtherUser her = craftsman(name);
        her.ok("POST", "v3/company/sendresume", "{\"id\":" + job + "}");

        click(main, R.id.ll_my);
        click(main, R.id.myReceiveLay);
        com.garvebex.life.ui.mine.enterprise.ui.ReceivedResumeActivity received =
                follow(main, com.garvebex.life.ui.mine.enterprise.ui.ReceivedResumeActivity.class);
        RecyclerView resumes = received.findViewById(R.id.recycleView);
        waitFor("her resume", () -> HomeScreens.rows(resumes).stream().anyMatch(r -> HomeScreens.shows(r, name)));
        // Tapping a received resume asks for 5 coins before the detail opens, which matches the 5
        // bought above.
        HomeScreens.tapRow(resumes, name);
        // Opening a received resume costs 5 coins.
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.useCoin) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.useCoin).performClick();
        PersonDetailActivity detail = follow(received, PersonDetailActivity.class);
        loaded(detail, name);
        // Opened from the received list, the detail offers the not-suitable button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notFit).getVisibility());

        click(detail, R.id.notFit);
        waitFor("the question", () -> alertOver(detail) != null);
        confirmDialog();
        waitFor("已设置为不合适", () -> "已设置为不合适".equals(lastToast()));
        // After confirmation the detail finishes itself, and her unsuit list on the server holds
        // one entry.
        assertTrue(detail.isFinishing());
        assertEquals(1, her.ok("GET", "v3/my/unsuit?page=0", null).getAsJsonArray("data").size());
    }
}
