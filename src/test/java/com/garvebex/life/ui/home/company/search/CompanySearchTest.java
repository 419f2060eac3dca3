/*
 * Robolectric test of the company search, run as a logged-in type 0 user looking for a company
 * made by a certified type 1 account. It opens SearchActivity from the company tab, waits for the
 * hot words, then types the start of the company's name to get a suggestion. Tapping the
 * suggestion must leave only that company in the first tab's list, and tapping that row must start
 * EnterpriseDetailActivity with the company's account_id.
 */
package com.garvebex.life.ui.home.company.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.home.OtherUser;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search companies: hot words, suggestions, results that open a company.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest extends JobTest {

    @Test
    public void searchesCompaniesBySuggestion() {
        OtherUser company = OtherUser.logIn(newPhone(), 1).certifiedWithJob();
        // The name carries the account id, so it differs for each new account; the suggestion and
        // result checks expect the company to show this name.
        String name = "团队" + company.id;
        MainActivity main = startAndLogIn(newPhone(), 0);
        click(main, R.id.ll_enterprise);
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.garvebex.life.ui.home.company.EnterpriseFragment) {
                tab = fragment.getView();
            }
        }
        tab.findViewById(R.id.search).performClick();
        // Runs the main looper's pending tasks so the click's activity start is recorded before
        // follow looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.historySearch);
        waitFor("the hot words", () -> HomeScreens.rows(hot).stream().anyMatch(r -> HomeScreens.shows(r, "造型")));

        EditText input = search.findViewById(R.id.input);
        // Three characters, the two-character prefix plus the id's first digit, are typed to bring
        // up the suggestion list.
        input.setText(name.substring(0, 3));
        RecyclerView about = search.findViewById(R.id.aboutSearch);
        waitFor("the suggestion", () -> about.getVisibility() == View.VISIBLE
                && HomeScreens.rows(about).stream().anyMatch(r -> HomeScreens.shows(r, name)));
        HomeScreens.tapRow(about, name);
        RecyclerView results = recommended(search);
        // Comparing with a one-element list means the result list shows exactly one company, this
        // one.
        waitFor("the result", () -> HomeScreens.texts(results, R.id.companyName).equals(java.util.List.of(name)));

        HomeScreens.tapRow(results, name);
        // The detail screen is not followed; the started intent alone shows the class and account
        // the row opens.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(company.id, detail.getIntExtra("account_id", -1));
    }

    /**
     * The list of the first tab (推荐).
     */
    private static RecyclerView recommended(SearchActivity search) {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            // The tab is picked by its state argument, 0 for the first tab.
            if (fragment instanceof CompanyFragment && fragment.getArguments().getInt("state") == 0) {
                return fragment.getView().findViewById(R.id.recycleView);
            }
        }
        throw new AssertionError("no 推荐 tab");
    }
}
