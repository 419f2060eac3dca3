/*
 * Drives the craftsman search screen under Robolectric. From the main screen's search button it
 * waits for the hot words, checks that a blank keyword is refused, types a name prefix to get
 * suggestions, taps one to run the search, and opens the single result's detail.
 */
package com.garvebex.life.ui.home.craftsman.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.home.OtherUser;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search craftsmen: hot words, suggestions, results that open a detail; an empty keyword is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CraftsmanSearchTest extends JobTest {

    /**
     * Sends only the key-down of Enter, then idles the main looper so that whatever the key posted
     * has run before the caller asserts.
     */
    static void enter(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesCraftsmenBySuggestion() {
        String name = "寻找" + newPhone().substring(7);
        OtherUser.craftsman(newPhone(), name, 1, "北京");
        MainActivity main = startAndLogIn(newPhone(), 1);
        click(main, R.id.search);
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.historySearch);
        waitFor("the hot words", () -> HomeScreens.rows(hot).stream().anyMatch(r -> HomeScreens.shows(r, "化妆师")));

        EditText input = search.findViewById(R.id.input);
        // Two spaces count as an empty keyword and the toast comes at once. waitForRequests then
        // drains any request before the next step.
        input.setText("  ");
        enter(input);
        assertEquals("请输入搜索关键词", lastToast());
        waitForRequests();

        // name.substring(0, 4) is 寻找 plus the first two digits, so 寻找1234 gives 寻找12. Typing
        // without pressing Enter brings up suggestions, and her full name must be among them.
        input.setText(name.substring(0, 4));
        RecyclerView about = search.findViewById(R.id.aboutSearch);
        waitFor("the suggestion", () -> about.getVisibility() == View.VISIBLE
                && HomeScreens.rows(about).stream().anyMatch(r -> HomeScreens.shows(r, name)));
        HomeScreens.tapRow(about, name);
        RecyclerView results = search.findViewById(R.id.recycleView);
        // The tapped suggestion runs the search, leaving exactly her row in the results and the
        // suggestion list hidden.
        waitFor("the result", () -> HomeScreens.texts(results, R.id.name).equals(java.util.List.of(name)));
        assertEquals(View.GONE, about.getVisibility());

        HomeScreens.tapRow(results, name);
        PersonDetailActivity detail = follow(search, PersonDetailActivity.class);
        waitFor("the detail", () -> name.contentEquals(((TextView) detail.findViewById(R.id.name)).getText()));
    }
}
