/*
 * Drives the job form from a freshly opened, empty job manager. The first test posts a job by
 * tapping send after each field, so every validation toast is seen in order. It then reopens the
 * job from the online list, changes its name through the category picker, and toggles it offline
 * and online before deleting it, checking the server after each step. The second test checks the
 * bright-point tags and their limits, carries the chosen tags back to the form, and discards the
 * unsaved form through back.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.home.HomeScreens;
import com.garvebex.life.ui.mine.enterprise.FirmTest;
import com.garvebex.life.ui.mine.enterprise.ui.info.EnterpriseMapActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job posted through the form with its pickers and checks, then edited (its name picked
 * anew), taken offline, put online and deleted, each reaching the server. The form is opened from
 * the job manager, reached as the app sends a company there (JobManagerTest.openManager).
 */
@RunWith(RobolectricTestRunner.class)
public class JobSendTest extends FirmTest {

    @Test
    public void postEditOfflineOnlineAndDeleteAJob() {
        JobManagerActivity manager = JobManagerTest.openManager();
        click(manager, R.id.t_new_post);
        JobSendActivity form = follow(manager, JobSendActivity.class);

        // Send reports only the first missing field, so the toasts arrive in the order name,
        // salary, position, detailed address; experience and address are picked with no check
        // between them.
        click(form, R.id.send);
        assertEquals("请选择职位名称", lastToast());
        click(form, R.id.jobNameLay);
        waitFor("the job names", () -> latestPopup() != null && latestPopup().isShowing());
        View names = latestPopup().getContentView();
        ((TextView) names.findViewById(R.id.edt_input)).setText("造型师");
        names.findViewById(R.id.tv_sure).performClick();
        click(form, R.id.send);
        assertEquals("请选择薪资要求", lastToast());
        click(form, R.id.salaryLay);
        latestPopup().getContentView().findViewById(R.id.tv_determine_distance).performClick();
        click(form, R.id.experienceLay);
        // The experience popup confirms through a different id than the salary and address popups.
        latestPopup().getContentView().findViewById(R.id.view_choice_onedata_tv_determine_distance).performClick();
        click(form, R.id.addressLay);
        latestPopup().getContentView().findViewById(R.id.tv_determine_distance).performClick();
        click(form, R.id.send);
        assertEquals("请定位工作地址", lastToast());
        click(form, R.id.positionLay);
        EnterpriseMapActivity map = follow(form, EnterpriseMapActivity.class);
        pickPlace(map, "国贸");
        // The map's result is handed to the form by hand, as Robolectric does not deliver it.
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(),
                shadowOf(map).getResultIntent());
        click(form, R.id.send);
        assertEquals("请输入详细地址", lastToast());
        type(form, R.id.addressDetailInput, "2层");
        click(form, R.id.send);
        // Send asks for confirmation before posting, and the form finishes once the post succeeds.
        confirmDialog();
        waitFor("the job posted", () -> form.isFinishing());
        // The manager opened with empty lists, so the first online job is the one just posted.
        JsonObject posted = data(mySession(), "GET", "v3/job/jobmanage?type=1&page=0", null).getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals("造型师", posted.get("names").getAsString());
        assertEquals("国贸大厦", posted.get("position").getAsString());
        int id = posted.get("id").getAsInt();

        // Edited, its name picked anew: the same job changes.
        JobSendActivity edit = openListed(manager, form, "造型师");
        click(edit, R.id.jobNameLay);
        // Waits until the popup is the category picker, shown by rv_small_type, rather than any
        // earlier popup.
        waitFor("the job names", () -> latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.rv_small_type) != null);
        // A name of the company's own opens on "其他" with the name in it; the first category's
        // names are a tap away.
        assertEquals("造型师", ((TextView) latestPopup().getContentView().findViewById(R.id.edt_input)).getText().toString());
        // The categories load after the popup shows, so the tap waits for more than one row.
        RecyclerView categories = latestPopup().getContentView().findViewById(R.id.rv_big_type);
        waitFor("the categories", () -> categories.getChildCount() > 1);
        categories.getChildAt(0).findViewById(R.id.tv_position_name).performClick();
        RecyclerView types = latestPopup().getContentView().findViewById(R.id.rv_small_type);
        // The first category's types must be exactly 发型师 then 化妆师; tapping row 0 picks 发型师, which
        // the server check below expects.
        waitFor("the job types", () -> HomeScreens.texts(types, R.id.tv_position_name).equals(List.of("发型师", "化妆师")));
        types.getChildAt(0).findViewById(R.id.tv_position_name).performClick();
        type(edit, R.id.addressDetailInput, "3层");
        click(edit, R.id.send);
        confirmDialog();
        waitFor("the job edited", () -> edit.isFinishing());
        // editoffice returns the job as stored, so the new name and detailed address are read from
        // the server.
        JsonObject edited = data(mySession(), "GET", "v1/editoffice?id=" + id, null).getAsJsonObject();
        assertEquals("发型师", edited.get("names").getAsString());
        assertEquals("3层", edited.get("detail_addr").getAsString());

        JobSendActivity status = openListed(manager, edit, "发型师");
        // The same button toggles the state: the first tap takes the job offline and empties the
        // online list, and the second tap puts it back.
        assertEquals("职位下线", ((TextView) status.findViewById(R.id.down)).getText().toString());
        click(status, R.id.down);
        confirmDialog();
        waitFor("taken offline", () -> "已下架".equals(lastToast()));
        assertEquals(0, data(mySession(), "GET", "v3/job/jobmanage?type=1&page=0", null).getAsJsonArray().size());
        click(status, R.id.down);
        confirmDialog();
        waitFor("put online", () -> "已上架".equals(lastToast()));
        assertEquals(1, data(mySession(), "GET", "v3/job/jobmanage?type=1&page=0", null).getAsJsonArray().size());
        // Deleting finishes the form, and the job is then missing from both the online and the
        // offline lists.
        click(status, R.id.delete);
        confirmDialog();
        waitFor("deleted", () -> status.isFinishing());
        assertNull(JobManagerTest.job(id));
    }

    /**
     * Hands the finished form's result to the manager, then taps its online job, listed anew
     * under this name, and returns the job's form, loaded.
     */
    private static JobSendActivity openListed(JobManagerActivity manager, JobSendActivity finished, String name) {
        // Only the result code is passed, with a null intent; the wait below relies on the manager
        // listing the job again afterwards.
        shadowOf(manager).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
        RecyclerView online = in(JobManagerTest.page(manager, 0), R.id.recycleView);
        // The online list must hold exactly one row, carrying this name.
        waitFor(name + " listed", () -> HomeScreens.texts(online, R.id.jobName).equals(List.of(name)));
        online.getChildAt(0).findViewById(R.id.contentLay).performClick();
        JobSendActivity form = follow(manager, JobSendActivity.class);
        // The form fills in from the server, so it is returned only once its name shows.
        waitFor("the job loaded", () -> name.equals(((TextView) form.findViewById(R.id.jobName)).getText().toString()));
        return form;
    }

    @Test
    public void brightsKeepTheirLimitsAndAnUnsavedFormAsksBeforeLeaving() {
        JobManagerActivity manager = JobManagerTest.openManager();
        click(manager, R.id.t_new_post);
        JobSendActivity form = follow(manager, JobSendActivity.class);
        click(form, R.id.brightLay);
        JobBrightActivity brights = follow(form, JobBrightActivity.class);

        // Saving with no tag chosen and adding an empty tag are both refused with a toast.
        click(brights, R.id.save);
        assertEquals("请至少选择一个职位亮点", lastToast());
        click(brights, R.id.addTag);
        assertEquals("请输入标签内容", lastToast());
        for (String tag : new String[]{"包住", "夜班补贴", "交通补贴", "年终奖", "节日礼品", "带薪年假"}) {
            type(brights, R.id.tagInput, tag);
            click(brights, R.id.addTag);
        }
        // Six tags are typed, and the last is refused: at most five may be added.
        assertEquals("最多可添加5个", lastToast());
        com.garvebex.life.view.flowlayout.TagFlowLayout tags = brights.findViewById(R.id.bright);
        // The flow holds twelve tags, the five accepted custom ones included.
        assertEquals(12, tags.getChildCount());
        tags.getChildAt(0).performClick();
        tags.getChildAt(7).performClick();
        click(brights, R.id.save);
        // The chosen tags return to the form as the bright screen's activity result.
        shadowOf(form).receiveResult(brights.getIntent(), shadowOf(brights).getResultCode(),
                shadowOf(brights).getResultIntent());
        com.garvebex.life.view.flowlayout.TagFlowLayout chosen = form.findViewById(R.id.brightTag);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        assertEquals("包住", ((TextView) chosen.getChildAt(1)).getText().toString());

        // Back on an unsaved form asks first; confirming shows the discard toast and finishes the
        // form.
        form.onBackPressed();
        confirmDialog();
        assertEquals("已放弃发布职位", lastToast());
        assertEquals(true, form.isFinishing());
    }
}
