/*
 * Robolectric tests of the job tab of the search screen, run as a logged-in type 0 user.
 * openJobTab reaches SearchActivity from the company tab and switches its pager to page 3, whose
 * title must be 职位. search types a keyword, presses Enter and waits until PositionFragment's
 * adapter holds jobs or its no-result view shows. jobs reads results straight from the adapter's
 * job list. The tests cover keyword matching and opening a job, the salary filter, an empty
 * search, and the job type panel.
 */
package com.garvebex.life.ui.home.company.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.ui.home.adapter.EnterpriseJobAdapter;
import com.garvebex.life.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job search, the fourth tab of the company search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest extends JobTest {

    @Test
    public void searchesJobsAndOpensOne() {
        SearchActivity search = openJobTab(startAndLogIn(newPhone(), 0));
        List<EnterpriseJobBean> jobs = search(search, "化妆");

        int seeded = -1;
        // Each result must carry the keyword in its job name or its company name; the loop also
        // remembers the index of the expected job at the expected company, which stays -1 if it is
        // not listed.
        for (int i = 0; i < jobs.size(); i++) {
            assertTrue(jobs.get(i).names.contains("化妆") || jobs.get(i).name.contains("化妆"));
            if ("化妆师".equals(jobs.get(i).names) && "晨光造型工作室".equals(jobs.get(i).name)) {
                seeded = i;
            }
        }
        RecyclerView list = positions(search).getView().findViewById(R.id.recycleView);
        list.measure(0, 0);
        // Laid out 20000 high so the remembered position gets a view holder; with -1 no holder is
        // found and the click fails.
        list.layout(0, 0, 1000, 20000);
        list.findViewHolderForAdapterPosition(seeded).itemView.performClick();
        EnterpriseJobDetailActivity detail = follow(search, EnterpriseJobDetailActivity.class);
        waitFor("the job", () -> "化妆师".equals(((TextView) detail.findViewById(R.id.jobName)).getText().toString()));
    }

    @Test
    public void salaryFilterNarrowsAndNoMatchShowsNoResult() {
        SearchActivity search = openJobTab(startAndLogIn(newPhone(), 0));
        // The keyword is expected to match exactly two jobs before any filter.
        assertEquals(2, search(search, "晨光").size());

        View page = positions(search).getView();
        ((ViewGroup) page.findViewById(R.id.searchSortBar)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.popWindow).getVisibility());
        page.findViewById(R.id.salaryFace).performClick();
        // Picking salaryFace reloads the list, and one of the two jobs is expected to remain.
        waitFor("the negotiable jobs", () -> jobs(search).size() == 1);
        assertEquals("发型师", jobs(search).get(0).names);

        // A keyword no job matches; search returns once the noResult view is visible.
        search(search, "没有这个职位");
        assertEquals(View.VISIBLE, page.findViewById(R.id.noResult).getVisibility());
    }

    @Test
    public void jobTypePickClosesThePanelAndFreesTheTabs() {
        SearchActivity search = openJobTab(startAndLogIn(newPhone(), 0));
        View page = positions(search).getView();
        ((ViewGroup) page.findViewById(R.id.searchSortBar)).getChildAt(1).performClick();
        waitForRequests();
        rowOf(page.findViewById(R.id.oneRecycle), "美容美发").performClick();
        waitForRequests();
        rowOf(page.findViewById(R.id.twoRecycle), "发型师").performClick();
        // A second-level pick must hide the panel, and the pager must take a down touch again.
        assertEquals(View.GONE, page.findViewById(R.id.popWindow).getVisibility());
        assertTrue(search.findViewById(R.id.viewPager)
                .onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }

    /** The row of a laid-out list that shows this name. */
    private static View rowOf(RecyclerView list, String name) {
        // Laid out tall so every row gets a view; rows are matched on their name text, and a
        // missing name fails the test with that name.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static SearchActivity openJobTab(MainActivity main) {
        click(main, R.id.ll_enterprise);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garvebex.life.ui.home.company.EnterpriseFragment) {
                f.getView().findViewById(R.id.search).performClick();
            }
        }
        SearchActivity search = follow(main, SearchActivity.class);
        ViewPager pager = search.findViewById(R.id.viewPager);
        assertEquals("职位", pager.getAdapter().getPageTitle(3));
        // false switches without smooth scrolling; idling the main looper then lets the switch
        // finish before the job fragment is looked up.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** Types the keyword, presses Enter and waits for the job tab's answer. */
    private static List<EnterpriseJobBean> search(SearchActivity search, String key) {
        View noResult = positions(search).getView().findViewById(R.id.noResult);
        // Clearing the list and hiding noResult first keeps an earlier answer from ending the wait
        // at once.
        jobs(search).clear();
        noResult.setVisibility(View.GONE);
        EditText input = search.findViewById(R.id.input);
        input.setText(key);
        // Only an Enter key down is dispatched, with no key up.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the jobs for " + key, () -> !jobs(search).isEmpty() || noResult.getVisibility() == View.VISIBLE);
        return jobs(search);
    }

    private static List<EnterpriseJobBean> jobs(SearchActivity search) {
        RecyclerView list = positions(search).getView().findViewById(R.id.recycleView);
        return ((EnterpriseJobAdapter) list.getAdapter()).getJobList();
    }

    private static PositionFragment positions(SearchActivity search) {
        // Returns the first PositionFragment attached to the search screen and fails the test if
        // there is none.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof PositionFragment) {
                return (PositionFragment) f;
            }
        }
        throw new AssertionError("no job tab");
    }
}
