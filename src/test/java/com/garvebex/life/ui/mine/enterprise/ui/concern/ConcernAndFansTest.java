/*
 * Tests the follow lists reached from the dashboard. Four other accounts are set up through the
 * server. The company follows one craftsman (collect type 0) and one company (type 2), and a
 * craftsman and a company follow the company back (type 2 with its id). The concern screen's pager
 * holds companies first and craftsmen second, while the fans screen holds craftsmen first and
 * companies second.
 */
package com.garvebex.life.ui.mine.enterprise.ui.concern;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmTest;
import com.garvebex.life.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whom the company follows (craftsmen and companies), unfollowed after a confirmation, and
 * who follows it, followed back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcernAndFansTest extends FirmTest {

    @Test
    public void concernsUnfollowAndFansFollowBack() {
        FirmMyFragment mine = startOnDashboard();
        JsonObject followed = newCraftsman("王小花");
        JsonObject company = newAccount(1);
        JsonObject fan = newCraftsman("赵小丽");
        JsonObject fanCompany = newAccount(1);
        data(mySession(), "POST", "v3/collect/add", "{\"type\":0,\"collect_id\":" + followed.get("id").getAsInt() + "}");
        data(mySession(), "POST", "v3/collect/add", "{\"type\":2,\"collect_id\":" + company.get("id").getAsInt() + "}");
        for (JsonObject f : new JsonObject[]{fan, fanCompany}) {
            data(f.get("sessionid").getAsString(), "POST", "v3/collect/add", "{\"type\":2,\"collect_id\":" + myId() + "}");
        }

        mine.getView().findViewById(R.id.myConcernLay).performClick();
        MyConcernActivity concerns = follow(mine.getActivity(), MyConcernActivity.class);
        RecyclerView companies = list(concerns, EnterpriseFragment.class);
        // Pager page 0, the followed companies, is the one shown first.
        waitFor("the followed company", () -> companies.getChildCount() == 1);
        ((ViewPager) concerns.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The craftsman tab is page 1; it is set without animation so its fragment's list is there
        // at once.
        RecyclerView craftsmen = list(concerns, CraftsmanFragment.class);
        waitFor("the followed craftsman", () -> craftsmen.getChildCount() == 1);
        assertEquals("王小花", ((TextView) craftsmen.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Cancel on a concern row unfollows after a confirmation. Once the toast shows, both the
        // adapter and the server's list of followed craftsmen are empty.
        craftsmen.getChildAt(0).findViewById(R.id.cancel).performClick();
        confirmDialog();
        waitFor("the unfollow", () -> "已取消关注".equals(lastToast()));
        assertEquals(0, craftsmen.getAdapter().getItemCount());
        assertEquals(0, data(mySession(), "GET", "v3/collect/mycraftsman?page=0", null).getAsJsonArray().size());

        mine.getView().findViewById(R.id.myFansLay).performClick();
        MyFansActivity fans = follow(mine.getActivity(), MyFansActivity.class);
        RecyclerView fanCraftsmen = list(fans, com.garvebex.life.ui.mine.enterprise.ui.fans.CraftsmanFragment.class);
        waitFor("the fan", () -> fanCraftsmen.getChildCount() == 1);
        assertEquals("赵小丽", ((TextView) fanCraftsmen.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // On a fan row the same cancel id follows the fan back. The server's followed craftsmen
        // list going from 0 to 1 shows it.
        fanCraftsmen.getChildAt(0).findViewById(R.id.cancel).performClick();
        waitFor("followed back", () -> data(mySession(), "GET", "v3/collect/mycraftsman?page=0", null)
                .getAsJsonArray().size() == 1);
        ((ViewPager) fans.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView fanCompanies = list(fans, com.garvebex.life.ui.mine.enterprise.ui.fans.EnterpriseFragment.class);
        waitFor("the fan company", () -> fanCompanies.getChildCount() == 1);
    }

    /**
     * Returns the recycleView of the first attached fragment of this class. The concern and fans
     * screens use fragment classes of the same simple names in different packages, so the caller
     * passes the exact class. It throws AssertionError when no such fragment is attached.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return in(f, R.id.recycleView);
        }
        throw new AssertionError("no tab " + tab.getName());
    }
}
