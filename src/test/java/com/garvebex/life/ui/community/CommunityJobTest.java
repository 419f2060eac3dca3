package com.garvebex.life.ui.community;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.google.gson.JsonObject;


/**
 * What the community job tests share: a second account that posts through the server's own
 * routes, reading the server's answers as the app's session, and reaching the community tab.
 */
public abstract class CommunityJobTest extends JobTest {

    /** The same call as the account the app is logged in as. */
    protected static JsonObject mine(String method, String path) {
        return api(mySession(), method, path, null);
    }

    /** Logs another account in (0 craftsman, 1 enterprise) as the server's routes allow; its session. */
    protected static String otherAccount(int role) {
        return logIn(newPhone(), role).getAsJsonObject("data").get("sessionid").getAsString();
    }

    /** A text dynamic posted by that session; its id, read back from the feed. */
    protected static int post(String session, String content) {
        api(session, "POST", "v3/social/image-article", "{\"content\":\"" + content + "\",\"image\":\"\"}");
        return api(session, "GET", "v3/social/index?page=0", null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsInt();
    }

    /** Taps the community tab of the main screen; the feed fragment it shows, once loaded. */
    protected static DynamicsFragment openFeed(MainActivity main) {
        click(main, R.id.ll_dynamics);
        waitFor("the feed", () -> find(main, DynamicsFragment.class) != null);
        waitForRequests();
        return find(main, DynamicsFragment.class);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The row of the list that shows the item at this position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    /** Waits for the app's confirmation with this message and taps its positive button. */
    protected static void confirm(String message) {
        waitFor("the question " + message, () -> question(message) != null);
        question(message).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static androidx.appcompat.app.AlertDialog question(String message) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof androidx.appcompat.app.AlertDialog) {
                android.widget.TextView text = d.findViewById(android.R.id.message);
                if (text != null && message.equals(text.getText().toString())) {
                    return (androidx.appcompat.app.AlertDialog) d;
                }
            }
        }
        return null;
    }
}
