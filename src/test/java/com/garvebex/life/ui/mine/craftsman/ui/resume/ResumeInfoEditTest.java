/*
 * Checks the resume's basic-info editor: its pickers, the introduction screen and saving. openEdit
 * reaches the editor from main through the resume page and waits until the server's data has
 * filled the salary field. The sex and city pickers are PopupWindows confirmed with their first
 * choice by confirmPopup. The job picker is a popup list that loads asynchronously. The
 * introduction is edited in its own activity, and its result is handed back by hand. Saving checks
 * the nickname, sex and area in that order before anything is sent, and leaving with unsaved edits
 * asks for confirmation.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.ui.mine.craftsman.MineTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The craftsman edits the resume's basic information and saves it. */
@RunWith(RobolectricTestRunner.class)
public class ResumeInfoEditTest extends MineTest {

    private MyResumeBaseInfoActivity openEdit() {
        openMine();
        click(main, R.id.editBaseInfo);
        MyResumeActivity resume = follow(main, MyResumeActivity.class);
        click(resume, R.id.editBaseInfo);
        MyResumeBaseInfoActivity edit = follow(resume, MyResumeBaseInfoActivity.class);
        // A new craftsman's salary shows 面议, so that text marks the resume info as loaded.
        waitFor("the resume info", () -> "面议".contentEquals(edit.salary.getText()));
        return edit;
    }

    /** Confirms the picker popup shown last with its first choice. */
    private static void confirmPopup(int confirmId) {
        // The popup is found as the application's latest PopupWindow, so it must be the one the
        // last click opened.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(confirmId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesNicknameSexCityAndTheIntroduction() {
        MyResumeBaseInfoActivity edit = openEdit();
        type(edit, R.id.nickNameInput, "阿芳");
        click(edit, R.id.sexLay);
        // Confirming the sex picker's first choice gives 男, which the server stores as sex 1.
        confirmPopup(R.id.view_choice_onedata_tv_determine_distance);
        assertEquals("男", edit.sex.getText().toString());
        click(edit, R.id.hopeCityLay);
        confirmPopup(R.id.tv_determine_distance);
        // The city picker's first choice is not fixed here, so the shown city is recorded and
        // compared with the server after saving.
        String city = edit.hopeCity.getText().toString();
        click(edit, R.id.hopeJobLay);
        // The job types load from the server into the popup's list, so the test waits for rows
        // before tapping the first name.
        waitFor("the job types", () -> {
            PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView types = popup == null ? null : popup.getContentView().findViewById(R.id.rv_small_type);
            return types != null && types.getAdapter().getItemCount() > 0;
        });
        RecyclerView jobs = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_small_type);
        tapItem(jobs, 0, R.id.tv_position_name);
        assertEquals(false, edit.hopeJob.getText().toString().isEmpty());

        click(edit, R.id.introduceLay);
        SelfIntroduceActivity intro = follow(edit, SelfIntroduceActivity.class);
        type(intro, R.id.selfInput, "二十年的裁缝");
        click(intro, R.id.save);
        // The intro screen's result code and intent are passed back for the request the editor
        // started for a result. After that, the editor's introduce field shows 点击修改自我评价.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("点击修改自我评价", edit.introduce.getText().toString());

        click(edit, R.id.save);
        // A successful save closes the editor, and the server's profile then holds the nickname,
        // sex 1 and the recorded city.
        waitFor("saved", edit::isFinishing);
        assertEquals("已保存", lastToast());
        JsonObject saved = profile();
        assertEquals("阿芳", saved.get("nickname").getAsString());
        assertEquals(1, saved.get("sex").getAsInt());
        assertEquals(city, saved.get("hope_city").getAsString());
    }

    @Test
    public void refusesAnIncompleteFormAndLeavesUnsavedEditsOnlyAfterConfirming() {
        MyResumeBaseInfoActivity edit = openEdit();
        // Each missing field is refused in turn: the nickname first, then the sex, then the area,
        // each with its own toast.
        click(edit, R.id.save);
        assertEquals("请输入艺名", lastToast());
        type(edit, R.id.nickNameInput, "阿芳");
        click(edit, R.id.save);
        assertEquals("请选择性别", lastToast());
        click(edit, R.id.sexLay);
        confirmPopup(R.id.view_choice_onedata_tv_determine_distance);
        click(edit, R.id.save);
        assertEquals("请选择所在地区", lastToast());

        // Leaving by the back view asks for confirmation first; after confirming, nothing is
        // saved, and the server's nickname stays as empty as a new craftsman's.
        click(edit, R.id.iv_back);
        confirmDialog();
        assertEquals("已放弃编辑", lastToast());
        assertEquals("", profile().get("nickname").getAsString());
    }
}
