package com.garvebex.life.ui.mine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;
import com.google.gson.JsonObject;


/**
 * What the enterprise "mine" tests share: the company's tab 4 from the start, rows of the
 * screens' lists, and the server's routes called directly to read its state or to arrange another
 * account's part (a craftsman who applies, a certified company). A tall screen, so that the lists
 * inside scroll views lay all their rows out.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public abstract class FirmTest extends JobTest {

    /** Sessions of the craftsmen this test made. */
    private static final java.util.List<String> CRAFTSMEN = new java.util.ArrayList<>();

    /**
     * Hides the craftsmen this test made and deletes the jobs the app's company posted, so that
     * the lists and searches of the tests after it (the server is shared) show what they showed.
     */
    @org.junit.After
    public void leaveTheListsAsFound() {
        for (String session : CRAFTSMEN) {
            api(session, "PUT", "v3/my/hideresume/1", null);
        }
        CRAFTSMEN.clear();
        for (String type : new String[]{"1", "0"}) {
            JsonObject jobs = api(mySession(), "GET", "v3/job/jobmanage?type=" + type + "&page=0", null);
            if (jobs.get("data") != null && jobs.get("data").isJsonArray()) {
                for (com.google.gson.JsonElement job : jobs.getAsJsonArray("data")) {
                    api(mySession(), "GET", "v1/deloffices?id=" + job.getAsJsonObject().get("id").getAsInt(), null);
                }
            }
        }
    }

    /** A new company from the launcher, on its dashboard (tab 4) with the server's data shown. */
    protected static FirmMyFragment startOnDashboard() {
        MainActivity main = startAndLogIn(newPhone(), 1);
        click(main, R.id.ll_my);
        FirmMyFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirmMyFragment) mine = (FirmMyFragment) f;
        }
        assertNotNull(mine);
        View hint = in(mine, R.id.infoHint);
        waitFor("the server's company (not certified) on the dashboard", () -> hint.getVisibility() == View.VISIBLE);
        return mine;
    }

    /** Taps row i of a list on screen (laid out first) and runs what it starts. */
    protected static void tapRow(RecyclerView list, int i) {
        waitFor("row " + i, () -> list.getChildCount() > i);
        list.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account id of the app's logged-in user, as the server gave it. */
    protected static int myId() {
        return com.garvebex.life.util.UserPrefs.getInstance().getId();
    }

    /** The data of a route's answer, which must be a success. */
    protected static com.google.gson.JsonElement data(String session, String method, String path, String json) {
        JsonObject answer = api(session, method, path, json);
        assertEquals(answer.toString(), 10000, answer.get("code").getAsInt());
        return answer.get("data");
    }

    /** Logs a new account of this role in through the server's routes; returns its login data. */
    protected static JsonObject newAccount(int role) {
        JsonObject login = logIn(newPhone(), role);
        assertEquals(login.toString(), 10000, login.get("code").getAsInt());
        return login.getAsJsonObject("data");
    }

    /** A new craftsman with a complete resume (nickname, sex, city); returns the login data. */
    protected static JsonObject newCraftsman(String nickname) {
        JsonObject me = newAccount(0);
        data(me.get("sessionid").getAsString(), "POST", "v3/mycraftsman/upcraft",
                "{\"nickname\":\"" + nickname + "\",\"sex\":1,\"hope_city\":\"北京\"}");
        CRAFTSMEN.add(me.get("sessionid").getAsString());
        return me;
    }

    /** Has the server certify the app's company under this name, as its review would. */
    protected static void certify(String name) {
        data(mySession(), "POST", "v3/authenticationnew", "{\"name\":\"" + name + "\",\"tel\":\"01060000009\"}");
        backend.Operators.reviewAuthentication(myId(), true);
    }

    /** Posts a job through the server's route, as the job form would; returns its id. */
    protected static int postJob(int typeId, String position) {
        data(mySession(), "POST", "v3/company/sendjob", "{\"type_id\":" + typeId + ",\"min_salary\":5,\"max_salary\":8,"
                + "\"experience_id\":1,\"address\":\"北京市朝阳区\",\"position\":\"" + position + "\",\"detail_addr\":\"2层\","
                + "\"bright\":\"包吃住\",\"description\":\"\",\"requirement\":\"\",\"lon\":116.45,\"lat\":39.9}");
        int id = 0;
        for (String type : new String[]{"1", "0"}) {
            for (com.google.gson.JsonElement e : data(mySession(), "GET", "v3/job/jobmanage?type=" + type + "&page=0", null)
                    .getAsJsonArray()) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return id;
    }

    /** Coins bought and paid, as a completed payment would credit them. */
    protected static void buyCoins(int coins) {
        JsonObject order = data(mySession(), "POST", "v1/companyapi/alipay", "{\"fee\":\"" + coins
                + "\",\"vipid\":0,\"info\":\"购买" + coins + "喜悦值\",\"coinno\":" + coins + "}").getAsJsonObject();
        backend.Operators.completePayment(order.get("order").getAsString().replaceAll(".*out_trade_no=([^&]*).*", "$1"));
    }

    /**
     * On the map screen: searches the server's places for the keyword, taps the first tip, adds
     * it after the confirmation and goes back with it.
     */
    protected static void pickPlace(com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseMapActivity map,
                                    String keyword) {
        type(map, R.id.et_search, keyword);
        RecyclerView tips = map.findViewById(R.id.rv_school_map);
        waitFor("the tips for " + keyword, () -> tips.getChildCount() > 0);
        tips.getChildAt(0).performClick();
        click(map, R.id.tv_add);
        confirmDialog();
        click(map, R.id.iv_back);
    }

    /** The popup window shown last (the VIP offer), or null. */
    protected static android.widget.PopupWindow latestPopup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view of a fragment's screen (one of several in an activity share ids). */
    protected static <T extends View> T in(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }
}
