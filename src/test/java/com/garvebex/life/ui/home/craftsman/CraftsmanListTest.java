/*
 * Robolectric tests of the home screen: the craftsman list seen by a type 1 user and the banner
 * seen by a type 0 user. The first test creates craftsmen through OtherUser, filters them by sex
 * through the sort bar, pulls to refresh, drags up to load more until the end toast shows, and
 * opens a row. The second test finds the banner's ViewPager by walking the view tree and clicks
 * the page in view, found by currentPage.
 */
package com.garvebex.life.ui.home.craftsman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.home.BannerDetailActivity;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.home.OtherUser;
import com.garvebex.life.ui.home.craftsman.detail.PersonDetailActivity;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse craftsmen (list, sex filter, load more, a card opens the detail) and a banner with
 * a url opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CraftsmanListTest extends JobTest {

    @Test
    public void browsesFiltersAndOpensACraftsman() {
        // substring(7) keeps the phone number's characters after the seventh, so each name differs
        // between runs.
        String he = "男团员" + newPhone().substring(7);
        String she = "女团员" + newPhone().substring(7);
        // The third argument is 1 for he and 0 for she; the sex filter check below relies on it.
        OtherUser.craftsman(newPhone(), he, 1, "北京");
        OtherUser.craftsman(newPhone(), she, 0, "北京");
        MainActivity main = startAndLogIn(newPhone(), 1);
        RecyclerView list = main.findViewById(R.id.recycleView);
        waitFor("the craftsmen", () -> HomeScreens.texts(list, R.id.name).containsAll(java.util.List.of(he, she)));

        // 性别 -> 女: only women are listed.
        ViewGroup sortBar = main.findViewById(R.id.searchSortBar);
        sortBar.getChildAt(1).performClick();
        // The sex options are the list inside the second child of popContent.
        RecyclerView sexes = ((ViewGroup) main.findViewById(R.id.popContent)).getChildAt(1)
                .findViewById(R.id.recyclerView);
        HomeScreens.tapRow(sexes, "女");
        // Waiting for he to disappear, then checking that she is still listed, shows the filter
        // applied rather than an empty list.
        waitFor("the women", () -> !HomeScreens.texts(list, R.id.name).contains(he));
        assertTrue(HomeScreens.texts(list, R.id.name).contains(she));
        assertEquals("女", ((TextView) sortBar.getChildAt(1).findViewById(R.id.searchText)).getText().toString());

        // A craftswoman who joins now shows after a pull to refresh.
        String newcomer = "新团员" + newPhone().substring(7);
        OtherUser.craftsman(newPhone(), newcomer, 0, "上海");
        // Dragging the spring view down 600 refreshes; the newcomer is in a different city yet
        // must appear under the women filter.
        HomeScreens.drag(main.findViewById(R.id.spring), 600);
        waitFor("the new craftswoman", () -> HomeScreens.texts(list, R.id.name).contains(newcomer));

        // Loading more until the last craftswoman, which the list says.
        for (int i = 0; i < 10 && !"到底啦".equals(lastToast()); i++) {
            int shown = list.getAdapter().getItemCount();
            HomeScreens.drag(main.findViewById(R.id.spring), -600);
            waitFor("more or the end", () -> "到底啦".equals(lastToast()) || list.getAdapter().getItemCount() > shown);
        }
        assertEquals("到底啦", lastToast());
        // A craftsman the server is expected to list near the end must be shown once every page is
        // loaded.
        assertTrue(HomeScreens.texts(list, R.id.name).contains("李小美"));

        HomeScreens.tapRow(list, she);
        PersonDetailActivity detail = follow(main, PersonDetailActivity.class);
        waitFor("her name", () -> she.contentEquals(((TextView) detail.findViewById(R.id.name)).getText()));
    }

    @Test
    public void aBannerWithAUrlOpensItsPage() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        ViewPager banner = findPager(main.findViewById(R.id.banner));
        // Two banners are expected: the first with a url, the second without.
        waitFor("the banners", () -> banner.getAdapter().getCount() == 2);
        banner.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second banner has no url: nothing opens.
        currentPage(banner).performClick();
        // peek leaves the queue of started activities unchanged, so null means the tap started
        // nothing.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        banner.setCurrentItem(0, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        currentPage(banner).performClick();
        BannerDetailActivity page = follow(main, BannerDetailActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/seed/banner-c1.html"));
    }

    /**
     * Depth-first search that returns the first ViewPager at or under view, or null; a root that
     * is neither a ViewPager nor a ViewGroup makes the cast fail.
     */
    private static ViewPager findPager(android.view.View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static android.view.View currentPage(ViewPager pager) {
        // Measured and laid out at exactly 1080 by 600 so the pages get positions.
        pager.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            // The page whose left edge minus the scroll offset is 0 is the one in view, e.g. page
            // 1 at left 1080 with scrollX 1080.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no page in view");
    }
}
