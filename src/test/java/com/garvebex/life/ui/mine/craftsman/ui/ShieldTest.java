/*
 * Checks shielding companies from the craftsman's shield screen. A company is found in
 * AddShieldActivity through suggestions, ticked and submitted. shields() then reads the server's
 * list to confirm each step. The shield screen only reloads when it receives the result of the add
 * screen it started. The second test covers the help popup and the refusals: an empty keyword, and
 * a submit with nothing ticked, including a tick dropped when the search box is emptied.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.craftsman.MineTest;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The craftsman shields a company found by its name, and removes the shield again. */
@RunWith(RobolectricTestRunner.class)
public class ShieldTest extends MineTest {

    private static JsonArray shields() {
        // The server nests the list under data.data, and each entry carries the company's "name".
        return api("GET", "v3/shield/getshieldlist", null).getAsJsonObject("data").getAsJsonArray("data");
    }

    @Test
    public void shieldsACompanyFromTheSuggestionsAndRemovesIt() {
        tapRow(openMine(), 3);
        ShieldActivity shield = follow(main, ShieldActivity.class);
        // A new craftsman has no shields, so the screen shows its no-result view.
        waitFor("the empty list", () -> shield.noResult.getVisibility() == View.VISIBLE);

        click(shield, R.id.addShield);
        AddShieldActivity add = follow(shield, AddShieldActivity.class);
        tickTheFirstCompanyFound(add, "星海");
        // The submit button shows the number of ticked companies in brackets, here (1).
        assertEquals("屏蔽选中(1)", add.select.getText().toString());
        click(add, R.id.select);
        waitFor("the screen closed", add::isFinishing);
        assertEquals("已屏蔽", lastToast());
        // Searching for 星海 and ticking the first company yields 星海演艺 as the server's first shield.
        assertEquals("星海演艺", shields().get(0).getAsJsonObject().get("name").getAsString());

        // The add screen's result is delivered to the shield screen by hand, with result code 1
        // and no data, so the list reloads and shows the new shield.
        shadowOf(shield).receiveResult(shadowOf(shield).getNextStartedActivityForResult().intent, 1, null);
        waitFor("the shielded company", () -> shield.recyclerView.getAdapter().getItemCount() == 1);
        // Deleting uses the delete view inside row 0, and it only takes effect after the confirm
        // dialog.
        tapItem(shield.recyclerView, 0, R.id.delete);
        confirmDialog();
        waitFor("removed", () -> shield.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals("取消成功", lastToast());
        assertEquals(0, shields().size());
    }

    @Test
    public void explainsShieldingAndRefusesAnEmptyKeywordAndASubmitWithNothingTicked() {
        tapRow(openMine(), 3);
        ShieldActivity shield = follow(main, ShieldActivity.class);
        click(shield, R.id.help);
        // The help button shows a popup, which is found as the latest PopupWindow of the
        // application and closed with its own close view.
        android.widget.PopupWindow prompt = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.tv_shielding_prompt_close).performClick();
        assertEquals(false, prompt.isShowing());
        click(shield, R.id.addShield);
        AddShieldActivity add = follow(shield, AddShieldActivity.class);
        // A keyword of only spaces counts as empty: pressing Enter searches nothing and toasts
        // 请输入搜索关键词.
        type(add, R.id.input, "  ");
        add.input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索关键词", lastToast());
        click(add, R.id.select);
        assertEquals("请勾选公司", lastToast());

        // A tick on a company that emptying the box took away is gone with it.
        tickTheFirstCompanyFound(add, "星海");
        // Clearing the input drops the earlier tick, so the button loses its count and the submit
        // is refused again.
        type(add, R.id.input, "");
        assertEquals("屏蔽选中", add.select.getText().toString());
        click(add, R.id.select);
        assertEquals("请勾选公司", lastToast());
        assertEquals(0, shields().size());
    }

    /** Types the name, picks the first suggestion and ticks the first company it finds. */
    private static void tickTheFirstCompanyFound(AddShieldActivity add, String name) {
        // The test waits twice, because suggestions and search results each arrive from the
        // server. Row 0 of the suggestions is tapped as a whole, while row 0 of the results is
        // ticked through its radioLay.
        type(add, R.id.input, name);
        waitFor("suggestions", () -> add.aboutSearch.getAdapter().getItemCount() > 0);
        tapItem(add.aboutSearch, 0, 0);
        waitFor("companies found", () -> add.recyclerView.getAdapter().getItemCount() > 0);
        tapItem(add.recyclerView, 0, R.id.radioLay);
    }
}
