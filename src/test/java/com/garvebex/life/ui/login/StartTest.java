package com.garvebex.life.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.garvebex.life.JobTest;
import com.garvebex.life.ui.main.MainActivity;
import com.garvebex.life.util.PreferenceStore;
import com.garvebex.life.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {

    @Test
    public void newCraftsmanLogsInFromTheStart() {
        String phone = newPhone();
        MainActivity main = startAndLogIn(phone, 0);

        assertEquals(0, UserPrefs.getInstance().getType());
        assertNotEquals("0", PreferenceStore.get("sessionid", "0"));
    }
}
