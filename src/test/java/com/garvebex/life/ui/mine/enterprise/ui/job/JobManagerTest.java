package com.garvebex.life.ui.mine.enterprise.ui.job;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.mine.enterprise.FirmTest;
import com.garvebex.life.ui.mine.enterprise.ui.MyAccountActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The company's jobs online and offline, and a job's refresh: free first, then 10 coins
 * after a confirmation, and without the coins the way to buy them. The manager is reached as the
 * app sends a company there: inviting a craftsman to an interview with no job online.
 */
@RunWith(RobolectricTestRunner.class)
public class JobManagerTest extends FirmTest {

    @Test
    public void listsTheJobsAndRefreshesFreeThenForCoins() {
        JobManagerActivity manager = openManager();
        int online = postJob(12, "建国门外大街1号");
        int offline = postJob(11, "中关村大街");
        data(mySession(), "GET", "v1/officedoum?id=" + offline, null);

        RecyclerView onlineList = in(page(manager, 0), R.id.recycleView);
        HomeScreens.drag(in(page(manager, 0), R.id.spring), 600);
        waitFor("the online job", () -> onlineList.getChildCount() == 1);
        assertEquals("化妆师", text(onlineList, R.id.jobName));
        ((androidx.viewpager.widget.ViewPager) manager.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView offlineList = in(page(manager, 1), R.id.recycleView);
        HomeScreens.drag(in(page(manager, 1), R.id.spring), 600);
        waitFor("the offline job", () -> offlineList.getChildCount() == 1);
        assertEquals("发型师", text(offlineList, R.id.jobName));

        onlineList.getChildAt(0).findViewById(R.id.flushLay).performClick();
        waitFor("the free refresh", () -> "已刷新".equals(lastToast()));
        assertEquals(1, job(online).get("flush_num").getAsInt());

        onlineList.getChildAt(0).findViewById(R.id.flushLay).performClick();
        confirmDialog();
        waitFor("the coins asked for", () -> showingAlert() != null && "不足10喜悦值，购买喜悦值即可刷新".equals(
                ((TextView) showingAlert().findViewById(android.R.id.message)).getText().toString()));
        confirmDialog();
        follow(manager, MyAccountActivity.class);
        assertEquals(1, job(online).get("flush_num").getAsInt());

        buyCoins(10);
        onlineList.getChildAt(0).findViewById(R.id.flushLay).performClick();
        confirmDialog();
        waitFor("the paid refresh", () -> job(online).get("flush_num").getAsInt() == 2);
        assertEquals(0, data(mySession(), "GET", "v3/my/account", null).getAsJsonObject().get("coin").getAsInt());
    }

    /**
     * A new certified company with no job online, from the launcher: a craftsman's detail from
     * the home list, 邀面试, and the job manager the app sends it to, its two lists loaded empty.
     */
    static JobManagerActivity openManager() {
        String name = "应聘" + newPhone().substring(7);
        newCraftsman(name);
        MainActivity main = startAndLogIn(newPhone(), 1);
        certify("招聘团队");
        RecyclerView list = main.findViewById(R.id.recycleView);
        waitFor(name + " listed", () -> HomeScreens.texts(list, R.id.name).contains(name));
        HomeScreens.tapRow(list, name);
        PersonDetailActivity detail = follow(main, PersonDetailActivity.class);
        click(detail, R.id.enterpriseInvite);
        JobManagerActivity manager = follow(detail, JobManagerActivity.class);
        waitFor("the empty lists", () -> in(page(manager, 0), R.id.noResult).getVisibility() == View.VISIBLE
                && in(page(manager, 1), R.id.noResult).getVisibility() == View.VISIBLE);
        return manager;
    }

    /** My job as the manager's list gives it (online or offline), or null. */
    static JsonObject job(int id) {
        for (String type : new String[]{"1", "0"}) {
            JsonArray list = data(mySession(), "GET", "v3/job/jobmanage?type=" + type + "&page=0", null).getAsJsonArray();
            for (com.google.gson.JsonElement e : list) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Fragment page(JobManagerActivity manager, int position) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position") == position) return f;
        }
        throw new AssertionError("no page " + position);
    }

    static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
