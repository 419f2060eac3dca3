/*
 * Checks locating and choosing a city. Two craftsmen with unique names are created in Shanghai and
 * Beijing, and the app starts as role 1 and waits until both are listed. A device location in
 * Shanghai is set through the amap.location system property before the location screen opens. The
 * city list's first row must show the located city, and tapping its tag must reload the craftsmen
 * without the Beijing one and set the main screen's city label.
 */
package com.garvebex.life.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Locate me and choose the city: the device's location gives the nearest city of the address
 * database, and picking it reloads the craftsmen of that city.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends JobTest {

    /**
     * The next test starts with no device location and no city picked in this JVM.
     */
    @After
    public void noDeviceLocation() {
        System.clearProperty("amap.location");
        // A sticky event stays on the default bus until removed, so the city picked here would
        // otherwise reach the next test.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(com.garvebex.life.bean.MessageEvent.class);
    }

    @Test
    public void locatesAndPicksTheCity() {
        // The tail of a fresh phone from index 7, behind a city prefix, keeps the two names unique
        // between runs.
        String inShanghai = "沪" + newPhone().substring(7);
        String inBeijing = "京" + newPhone().substring(7);
        OtherUser.craftsman(newPhone(), inShanghai, 0, "上海");
        OtherUser.craftsman(newPhone(), inBeijing, 0, "北京");
        MainActivity main = startAndLogIn(newPhone(), 1);
        RecyclerView craftsmen = main.findViewById(R.id.recycleView);
        waitFor("both craftsmen", () -> HomeScreens.texts(craftsmen, R.id.name).containsAll(
                java.util.List.of(inShanghai, inBeijing)));

        // The device is in Shanghai.
        System.setProperty("amap.location", "31.2304,121.4737");
        // The property is set before the location screen is opened from the main screen.
        click(main, R.id.location);
        LocationActivity location = follow(main, LocationActivity.class);
        RecyclerView cities = location.findViewById(R.id.recyclerView);
        // More than one row means the rest of the list has loaded too, and row 0 must hold the
        // located city.
        waitFor("the located city", () -> HomeScreens.rows(cities).size() > 1 && "上海".contentEquals(
                ((TextView) HomeScreens.rows(cities).get(0).findViewById(R.id.locationCity)).getText()));
        assertTrue(HomeScreens.shows(cities, "热门城市"));

        HomeScreens.rows(cities).get(0).findViewById(R.id.locationTag).performClick();
        // The test waits for Beijing to leave, since Shanghai was already listed before the pick
        // and could not show the reload.
        waitFor("the craftsmen of Shanghai", () -> !HomeScreens.texts(craftsmen, R.id.name).contains(inBeijing));
        assertTrue(HomeScreens.texts(craftsmen, R.id.name).contains(inShanghai));
        assertEquals("上海", ((TextView) main.findViewById(R.id.locationCity)).getText().toString());
    }
}
