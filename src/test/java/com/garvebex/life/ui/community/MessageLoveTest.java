/*
 * Checks the path from a like to the liker's page. A second account likes this account's dynamic
 * directly through v3/love/add. The messages tab must then list a system message titled 赞了你.
 * Tapping it opens the likes list, which must hold one row showing the dynamic's text. That row's
 * info area opens the liker's page, carrying the account id found in this account's love list on
 * the server.
 */
package com.garvebex.life.ui.community;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.community.dynamics.CraftsmanDetailActivity;
import com.garvebex.life.ui.community.message.MessageLoveActivity;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.ui.message.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A like of one's dynamic comes as the system message 赞了你, which opens the list of who
 * liked one's dynamics; a row opens the liker's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageLoveTest extends CommunityJobTest {

    @Test
    public void likeOfMyDynamicIsListedAndLeadsToTheLiker() {
        MainActivity main = startAndLogIn(newPhone(), 0);
        int id = post(mySession(), "我的妆容 J37");
        String other = otherAccount(0);
        api(other, "POST", "v3/love/add", "{\"id\":" + id + ",\"type\":1}");

        click(main, R.id.ll_message);
        waitFor("the messages tab", () -> find(main, MessageFragment.class) != null);
        RecyclerView system = find(main, MessageFragment.class).getView().findViewById(R.id.rv_system_message);
        waitFor("the like's message", () -> system.getAdapter().getItemCount() > 0);
        // at stays -1 until a row titled 赞了你 is found, and the loop stops at the first match. With
        // no match, row(system, -1) fails its holder assertion.
        int at = -1;
        for (int i = 0; i < system.getAdapter().getItemCount() && at < 0; i++) {
            if ("赞了你".equals(((TextView) row(system, i).findViewById(R.id.tv_nickName)).getText().toString())) {
                at = i;
            }
        }
        row(system, at).findViewById(R.id.ll_conversation).performClick();
        MessageLoveActivity loves = follow(main, MessageLoveActivity.class);
        RecyclerView list = loves.findViewById(R.id.recyclerView);
        // Only one like exists, so the list must settle at exactly one row.
        waitFor("the likes", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("我的妆容 J37", ((TextView) row.findViewById(R.id.content)).getText().toString());

        row.findViewById(R.id.infoLay).performClick();
        CraftsmanDetailActivity liker = follow(loves, CraftsmanDetailActivity.class);
        // The first entry of page 0 of this account's love list is the single like, whose
        // user_account_id is the liker.
        int likerId = mine("GET", "v3/love/index?page=0").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("user_account_id").getAsInt();
        assertEquals(likerId, liker.getIntent().getIntExtra("account_id", -1));
    }
}
