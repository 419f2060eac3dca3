/*
 * Walks the company pages from the firm dashboard and checks what reaches the server. The first
 * test opens the company page, checks its three tabs, and fills the base-information form one
 * field at a time, because each save stops at the first missing field. The position comes from the
 * map screen, with the current location set through a system property. The introduction comes from
 * its own screen, and the saved company is then read back. The second test stores ten covers
 * through the API, sees an eleventh refused, and checks that the page hides the upload control.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.garvebex.life.R;
import com.garvebex.life.ui.mine.enterprise.FirmMyFragment;
import com.garvebex.life.ui.mine.enterprise.FirmTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The company page with its tabs and covers (at most 10), and its base information with
 * the address, the map's current location and address search, the detailed address and the
 * introduction, saved to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoTest extends FirmTest {

    @Test
    public void editsAndSavesTheBaseInformation() {
        FirmMyFragment mine = startOnDashboard();
        mine.getView().findViewById(R.id.companyInfo).performClick();
        EnterpriseInfoActivity page = follow(mine.getActivity(), EnterpriseInfoActivity.class);
        // The pager must hold exactly three tabs, so adding or removing a tab fails here first.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(page, R.id.editBaseInfo);
        EnterpriseBaseInfoActivity info = follow(page, EnterpriseBaseInfoActivity.class);
        // The form loads from the server, so the validation checks below start only once those
        // requests are done.
        waitForRequests();

        // Every save from here on shows the toast for the first field still missing, in the order
        // address, position, detailed address; filling one field moves the check on to the next.
        click(info, R.id.save);
        assertEquals("请选择公司地址", lastToast());
        click(info, R.id.addressLay);
        // Confirms the address popup with whatever it selects by default; the shown text is kept
        // so the server's value can be compared without depending on that default.
        latestPopup().getContentView().findViewById(R.id.tv_determine_distance).performClick();
        String address = ((TextView) info.findViewById(R.id.address)).getText().toString();
        click(info, R.id.save);
        assertEquals("请选择公司定位地址", lastToast());

        // The map's current location is given through this property only for the map step; the
        // finally clears it even when an assertion fails, so later tests start without it.
        System.setProperty("amap.location", "39.9835,116.3162");
        try {
            click(info, R.id.positionLay);
            EnterpriseMapActivity map = follow(info, EnterpriseMapActivity.class);
            // Exact double equality holds here only because the camera target is expected to be
            // the very value set in the property above.
            waitFor("the current location", () -> ((MapView) map.findViewById(R.id.map)).getMap()
                    .getCameraPosition().target.latitude == 39.9835);
            pickPlace(map, "国贸");
            // Robolectric does not pass results between activities, so the map's result code and
            // intent are handed to the form as its activity result.
            shadowOf(info).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        } finally {
            System.clearProperty("amap.location");
        }
        click(info, R.id.save);
        assertEquals("请输入公司详细地址", lastToast());
        type(info, R.id.addressDetail, "2层201");

        click(info, R.id.introduceLay);
        EnterpriseIntroduceActivity introduce = follow(info, EnterpriseIntroduceActivity.class);
        type(introduce, R.id.et_introduction, "专注舞台造型");
        click(introduce, R.id.t_save);
        shadowOf(info).receiveResult(introduce.getIntent(), shadowOf(introduce).getResultCode(),
                shadowOf(introduce).getResultIntent());
        click(info, R.id.save);
        // Saving goes to the server, so the test waits for the success toast rather than checking
        // it at once.
        waitFor("the information saved", () -> "已保存".equals(lastToast()));

        // The picked place wins over the current location: lat 39.9088 and 国贸大厦 come from the
        // search, not from the 39.9835 set earlier.
        JsonObject company = data(mySession(), "GET", "v3/company/mycompanythird", null).getAsJsonObject()
                .getAsJsonObject("company");
        assertEquals(address, company.get("address").getAsString());
        assertEquals("国贸大厦", company.get("position").getAsString());
        assertEquals(39.9088, company.get("lat").getAsDouble(), 1e-6);
        assertEquals("2层201", company.get("detail_addr").getAsString());
        assertEquals("专注舞台造型", company.get("introduce").getAsString());

        // Opened again, the saved detailed address is shown and back leaves at once.
        click(page, R.id.editBaseInfo);
        EnterpriseBaseInfoActivity again = follow(page, EnterpriseBaseInfoActivity.class);
        waitForRequests();
        assertEquals("2层201", ((TextView) again.findViewById(R.id.addressDetail)).getText().toString());
        // With nothing changed, back finishes the form straight away, with no dialog to confirm.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void coversStopAtTen() {
        FirmMyFragment mine = startOnDashboard();
        // Ten covers are accepted; the eleventh below goes through api so the whole reply, and its
        // code 10003, can be read.
        data(mySession(), "POST", "v3/company/covernew", "{\"cover\":\"" + covers(10) + "\"}");
        assertEquals(10003, api(mySession(), "POST", "v3/company/covernew", "{\"cover\":\"" + covers(11) + "\"}")
                .get("code").getAsInt());

        mine.getView().findViewById(R.id.companyInfo).performClick();
        EnterpriseInfoActivity page = follow(mine.getActivity(), EnterpriseInfoActivity.class);
        // Once ten covers are shown, the upload control is gone while the add control stays
        // visible.
        waitFor("the ten covers, and no upload", () -> page.findViewById(R.id.uploadCover).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.addCover).getVisibility());
    }

    /** A JSON array of that many cover URLs, escaped to go inside a JSON string. */
    private static String covers(int count) {
        StringBuilder covers = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            covers.append(i == 0 ? "" : ",").append("\\\"http://127.0.0.1:").append(PORT).append("/files/c")
                    .append(i).append(".png\\\"");
        }
        return covers.append("]").toString();
    }
}
