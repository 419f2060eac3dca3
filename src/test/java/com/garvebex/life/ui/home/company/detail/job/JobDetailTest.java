/*
 * Exercises the job detail screen, reached by tapping the first job on the first company's page.
 * The tests cover what the screen shows and where its company row leads. They check the notices
 * for a job taken offline and then deleted, restoring the job in a finally block. They walk the
 * apply button's gates for an incomplete profile, a shielded company and a hidden resume, and the
 * chat gates for a craftsman and for a company by certification, VIP offer and coins. They also
 * cover collecting and uncollecting through the my tab, and navigation through the map app. Tests
 * that complete the craftsman's profile hide it again at the end.
 */
package com.garvebex.life.ui.home.company.detail.job;

import static com.garvebex.life.ui.home.company.detail.page.CompanyDetailTest.openFirstCompany;
import static com.garvebex.life.ui.home.company.detail.page.CompanyDetailTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.dialog.UseCoinDialog;
import com.garvebex.life.ui.home.OtherUser;
import com.garvebex.life.ui.home.NavigationActivity;
import com.garvebex.life.ui.home.company.detail.page.CompanyDetailTest;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.company.detail.page.EnterprisePageFragment;
import com.garvebex.life.ui.home.adapter.EnterpriseJobAdapter;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.ChatActivity;
import com.garvebex.life.ui.mine.craftsman.MyFragment;
import com.garvebex.life.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.garvebex.life.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.garvebex.life.ui.mine.enterprise.ui.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A job's detail from a company's page (and taken offline or deleted), applying to it through the
 * company check, chatting about it (the craftsman's and the company's gates), collecting it and the
 * collected list from the "my" tab, navigating to it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest extends JobTest {

    @Test
    public void showsAJobAndItsCompany() {
        EnterpriseJobDetailActivity job = openFirstJob(startAndLogIn(newPhone(), 0));

        // The first seeded job's salary text and the name of its company.
        assertEquals("8—14K/月", text(job, R.id.salary));
        assertEquals("晨光造型工作室", text(job, R.id.companyName));
        click(job, R.id.companyLay);
        // follow fails unless the company row started the company's detail screen.
        follow(job, EnterpriseDetailActivity.class);
    }

    @Test
    public void aJobTakenOfflineOrDeletedSaysSo() {
        EnterpriseDetailActivity page = openFirstCompany(startAndLogIn(newPhone(), 0));
        EnterpriseJobDetailActivity job = tapFirstJob(page);
        waitFor("the job", () -> "化妆师".equals(text(job, R.id.jobName)));
        String company = session("13900000001", 1);
        // officedoum, called with the company's own session, takes the job offline.
        assertTrue(request("GET", "v1/officedoum?id=" + jobId(job), null, company).contains("10000"));
        // The finally block clears the deleted flag and brings the job back online even if an
        // assertion fails, so later tests still find it.
        try {
            // Each notice is read from a fresh detail screen opened by a new tap, since the first
            // screen loaded before the change.
            assertEquals("该职位已下架", notice(tapFirstJob(page)));
            backend.HomeFixtures.setJobDeleted(jobId(job), true);
            assertEquals("职位已删除", notice(tapFirstJob(page)));
        } finally {
            backend.HomeFixtures.setJobDeleted(jobId(job), false);
            assertTrue(request("GET", "v1/officeup?id=" + jobId(job), null, company).contains("10000"));
        }
    }

    @Test
    public void appliesOnceWithACompleteProfile() {
        EnterpriseJobDetailActivity job = openFirstJob(startAndLogIn(newPhone(), 0));

        click(job, R.id.craftsmanPost);
        waitFor("the profile gate", () -> "请完善资料".equals(lastToast()));
        // The profile gate also starts the resume screen.
        follow(job, MyResumeActivity.class);

        // The profile is completed through the server route, not through the resume screen.
        completeProfile();
        click(job, R.id.craftsmanPost);
        waitFor("the application", () -> "投递成功".equals(lastToast()));
        assertEquals("已投递", text(job, R.id.craftsmanPost));
        // After applying, the button shows 已投递 and is disabled, so a second tap in the app cannot
        // send again.
        assertFalse(job.findViewById(R.id.craftsmanPost).isEnabled());
        assertTrue(CompanyDetailTest.api("GET", "v3/my/sended?page=0", null).contains("化妆师"));
        // Sending once more through the route answers 已投递, so the server keeps a single
        // application per job.
        assertTrue("sent once", CompanyDetailTest.api("POST", "v3/company/sendresume", "{\"id\":" + jobId(job) + "}").contains("已投递"));
        hideProfile();
    }

    @Test
    public void applyingAsksToUnshieldTheCompanyAndToShowTheResume() {
        EnterpriseJobDetailActivity job = openFirstJob(startAndLogIn(newPhone(), 0));
        completeProfile();
        // The app's own person shields the company by the account id of that seeded phone.
        OtherUser.app().ok("POST", "v3/shield/addshield",
                "{\"company_name\":\"" + backend.StartState.id("13900000001") + "\",\"account_id\":0}");

        click(job, R.id.craftsmanPost);
        waitFor("the shield question", () -> showingAlert() != null);
        assertEquals("您已屏蔽此团队，取消屏蔽才能进行此操作", message(showingAlert()));
        // Accepting the question removes the shield, after which the next gate can be reached.
        confirmDialog();
        waitFor("the shield removed", () -> "已取消屏蔽".equals(lastToast()));

        // Hiding the profile now makes the hidden-resume question the next gate.
        hideProfile();
        click(job, R.id.craftsmanPost);
        waitFor("the hidden-resume question", () -> showingAlert() != null);
        assertEquals("您的资料为隐藏状态，需开启才能进行此操作", message(showingAlert()));
        confirmDialog();
        waitFor("the resume shown", () -> "已开启".equals(lastToast()));

        // Neither is in the way any more.
        click(job, R.id.craftsmanPost);
        waitFor("the application", () -> "投递成功".equals(lastToast()));
        hideProfile();
    }

    @Test
    public void craftsmanChatsWithACompleteProfile() {
        EnterpriseJobDetailActivity job = openFirstJob(startAndLogIn(newPhone(), 0));
        completeProfile();
        // The company has used the app, so its IM user exists.
        String uuid = CompanyDetailTest.api("GET", "v3/company/jobdetailnew?id=" + jobId(job), null).replaceAll(".*\"uuid\":\"([^\"]+)\".*", "$1");
        // Registering the uuid with the IM server lets the chat open.
        CompanyDetailTest.api("POST", "/im/register", "{\"username\":\"" + uuid + "\",\"password\":\"p\",\"nickname\":\"晨光\"}");

        click(job, R.id.craftsmanChat);
        ChatActivity chat = follow(job, ChatActivity.class);
        assertEquals(uuid, chat.getIntent().getStringExtra("username"));
        hideProfile();
    }

    @Test
    public void uncertifiedCompanyCannotChatAboutAJob() {
        // Role 1 on a fresh phone is a company that has not been certified.
        EnterpriseJobDetailActivity job = openFirstJob(startAndLogIn(newPhone(), 1));

        click(job, R.id.enterpriseChat);
        waitFor("the certification gate", () -> "认证后即可与ta联系".equals(lastToast()));
        follow(job, EnterpriseAuthActivity.class);
    }

    @Test
    public void certifiedCompanyChatsAboutAJobWithVipOrCoins() {
        MainActivity main = startAndLogIn(newPhone(), 1);
        OtherUser me = OtherUser.app();
        // Certifies the app's own company through the server and passes the review, so the
        // certification gate is past.
        me.ok("POST", "v3/authenticationnew", "{\"name\":\"团队" + me.id + "\",\"tel\":\"010-1234567\"}");
        backend.Operators.reviewAuthentication(me.id, true);
        EnterpriseJobDetailActivity job = openFirstJob(main);

        click(job, R.id.enterpriseChat);
        // With neither VIP nor coins, the offer comes as a popup window, which is dismissed before
        // coins are bought.
        waitFor("the VIP offer", () -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().dismiss();

        // Four coins through the company payment route (role 1), with the payment completed by the
        // test operator.
        me.buyCoins(4, 1);
        String uuid = CompanyDetailTest.api("GET", "v3/company/jobdetailnew?id=" + jobId(job), null).replaceAll(".*\"uuid\":\"([^\"]+)\".*", "$1");
        CompanyDetailTest.api("POST", "/im/register", "{\"username\":\"" + uuid + "\",\"password\":\"p\",\"nickname\":\"晨光\"}");
        click(job, R.id.enterpriseChat);
        waitFor("the coin offer", () -> ShadowDialog.getLatestDialog() instanceof UseCoinDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.useCoin).performClick();
        ChatActivity chat = follow(job, ChatActivity.class);
        assertEquals(uuid, chat.getIntent().getStringExtra("username"));
        // The balance must be 0 after the chat, so the bought coins were spent on it.
        assertEquals(0, me.coins());
    }

    @Test
    public void collectsAJobAndUncollectsItFromTheList() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        EnterpriseJobDetailActivity job = openFirstJob(main);
        click(job, R.id.star);
        waitFor("the collection", () -> "已收藏".equals(lastToast()));
        // The server's own collect list must hold the job, not only the toast.
        assertTrue(CompanyDetailTest.api("GET", "v3/collect/my?page=0", null).contains("化妆师"));

        click(main, R.id.ll_my);
        RecyclerView menu = null;
        // The my tab's menu list is found by fragment type after switching tabs. If several
        // MyFragment instances exist, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                menu = f.getView().findViewById(R.id.recycleView);
            }
        }
        // Row 6 of the menu opens the collected jobs.
        layOut(menu).getChildAt(6).performClick();
        MyCollectActivity collected = follow(main, MyCollectActivity.class);
        RecyclerView list = collected.findViewById(R.id.recycleView);
        waitFor("the collected job", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("化妆师", ((EnterpriseJobAdapter) list.getAdapter()).getJobList().get(0).names);

        layOut(list).getChildAt(0).performClick();
        // The intent is peeked, not taken, so follow can still take it. It is kept to route the
        // result back.
        Intent started = shadowOf(collected).peekNextStartedActivityForResult().intent;
        EnterpriseJobDetailActivity again = follow(collected, EnterpriseJobDetailActivity.class);
        waitFor("the job", () -> "化妆师".equals(text(again, R.id.jobName)));
        click(again, R.id.star);
        waitFor("the uncollection", () -> "已取消收藏".equals(lastToast()));
        again.onBackPressed();
        // Back after uncollecting must finish with RESULT_COLLECT_CANCEL.
        assertEquals(MessageCode.RESULT_COLLECT_CANCEL, shadowOf(again).getResultCode());
        // The result is handed to the list screen by hand through the shadow, which then drops the
        // row.
        shadowOf(collected).receiveResult(started, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(CompanyDetailTest.api("GET", "v3/collect/my?page=0", null).contains("化妆师"));
    }

    @Test
    public void navigatesFromTheJobsMapOnlyWithTheMapApp() {
        EnterpriseJobDetailActivity job = openFirstJob(startAndLogIn(newPhone(), 0));
        ViewGroup map = job.findViewById(R.id.map);
        // Taps the map container's last child, which starts the navigation screen.
        map.getChildAt(map.getChildCount() - 1).performClick();
        NavigationActivity navigation = follow(job, NavigationActivity.class);
        assertEquals("晨光造型工作室", text(navigation, R.id.companyName));

        click(navigation, R.id.go);
        ShadowDialog.getLatestDialog().findViewById(R.id.gode).performClick();
        assertEquals("请先安装高德地图客户端", lastToast());
        // Without the map app installed, only a toast shows and no activity is started.
        assertNull(shadowOf(navigation).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package of this name through the shadow package manager lets the app's
        // check find the map app.
        shadowOf(navigation.getPackageManager()).installPackage(amap);
        click(navigation, R.id.go);
        ShadowDialog.getLatestDialog().findViewById(R.id.gode).performClick();
        Intent route = shadowOf(navigation).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route URI must start with the plan path and the job's destination coordinates.
        assertTrue(route.getDataString().startsWith("amapuri://route/plan/?dlat=39.9087&dlon=116.4605"));
    }

    /** The first job on the first company's page, opened from the company list. */
    private static EnterpriseJobDetailActivity openFirstJob(MainActivity main) {
        EnterpriseJobDetailActivity job = tapFirstJob(openFirstCompany(main));
        // The job name is filled in after a request, so the wait precedes any use of the screen.
        waitFor("the job", () -> "化妆师".equals(text(job, R.id.jobName)));
        return job;
    }

    /** The detail screen of the first job on this company's page, as a tap on it starts it. */
    private static EnterpriseJobDetailActivity tapFirstJob(EnterpriseDetailActivity company) {
        RecyclerView page = null;
        // If several page fragments exist, the last one found is used.
        for (Fragment f : company.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnterprisePageFragment) {
                page = f.getView().findViewById(R.id.recycleView);
            }
        }
        RecyclerView pageList = page;
        // The company's jobs sit in a nested RecyclerView inside the page list's first row. That
        // row is laid out, and its inner list must hold items before tapping.
        waitFor("the company's jobs", () -> {
            View header = layOut(pageList).getChildAt(0);
            return header != null && ((RecyclerView) header.findViewById(R.id.recycleView)).getAdapter().getItemCount() > 0;
        });
        RecyclerView jobs = layOut(pageList).getChildAt(0).findViewById(R.id.recycleView);
        layOut(jobs).getChildAt(0).performClick();
        return follow(company, EnterpriseJobDetailActivity.class);
    }

    private static RecyclerView layOut(RecyclerView list) {
        // measure(0, 0) passes unspecified specs. The 1000 by 3000 layout then binds the rows so
        // that getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The craftsman's base information filled in, as the resume screen saves it. */
    private static void completeProfile() {
        // Nickname, sex and city make the profile complete enough for the apply and chat gates to
        // pass.
        assertTrue(CompanyDetailTest.api("POST", "v3/mycraftsman/upcraft", "{\"nickname\":\"小周\",\"sex\":1,\"hope_city\":\"北京\"}")
                .contains("10000"));
    }

    /** Hides the profile again, so the other tests' craftsman lists don't fill with this one. */
    private static void hideProfile() {
        // The PUT to hideresume/1 hides the resume again, and the answer must carry 10000.
        assertTrue(CompanyDetailTest.api("PUT", "v3/my/hideresume/1", null).contains("10000"));
    }

    private static int jobId(EnterpriseJobDetailActivity job) {
        // -1 when the screen was started without a jobId extra.
        return job.getIntent().getIntExtra("jobId", -1);
    }

    /** The notice the job's screen shows in place of the job. */
    private static String notice(EnterpriseJobDetailActivity job) {
        View notice = job.findViewById(R.id.iException);
        // The notice view turns visible only after the job's request answers, so it is polled.
        waitFor("the notice", () -> notice.getVisibility() == View.VISIBLE);
        return ((TextView) notice.findViewById(R.id.message)).getText().toString();
    }

    private static String message(android.app.Dialog dialog) {
        // Reads the standard message view of an alert dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static android.widget.PopupWindow latestPopup() {
        // The latest popup window the shadow application has recorded, or null before any popup.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
