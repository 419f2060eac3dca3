/*
 * Lets an enterprise user fill in, submit or resubmit an authentication form, and guards against
 * leaving with unsaved edits. At start the status presenter loads the stored record into
 * AuthAdapter, which renders the form and reports edits and mode changes back through
 * AuthAdapterListener. Each edit updates the adapter's record and marks that field dirty. Submit
 * checks the name and phone, asks for confirmation, copies the name to the chat nickname and posts
 * the record; a success reply switches the adapter to mode 1 and clears all dirty flags. Picked
 * photos go through MediaPickerHelper and are uploaded by UploadBatch, whose listener only drives
 * the loading indicator.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.garvebex.life.R;
import com.garvebex.life.bean.AuthStatusBean;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.mine.enterprise.adapter.AuthAdapter;
import com.garvebex.life.ui.mine.enterprise.callback.AuthStatusCallback;
import com.garvebex.life.ui.mine.enterprise.callback.IndexTextCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.AuthStatusPresenter;
import com.garvebex.life.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseAuthActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.reAuth)
    TextView reAuth;

    private AuthSubmitPresenter authSubmitPresenter;
    private AuthStatusPresenter authStatusPresenter;
    private PicturePickerDialog mediaPicker;
    private MediaPickerHelper photoPicker;
    private AuthAdapter adapter;
    private UploadBatch imageUploader;

    /**
     * Maps an adapter field index to whether that field was edited since the last successful
     * submit. Only onFieldChanged adds keys, so an untouched form has no entries and counts as
     * clean.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> dirtyFlags = new HashMap<>();

    /**
     * Syncs the chat profile nickname on a best-effort basis. With no current JMessage user
     * nothing happens, and the update result is ignored.
     */
    private void updateNickname(String nickname) {
        UserInfo user = JMessageClient.getMyInfo();
        if (user != null) {
            user.setNickname(nickname);
            JMessageClient.updateMyInfo(UserInfo.Field.all, user,
                    new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });
        }
    }

    /**
     * Used by both the back arrow and the system back key, so both paths get the same discard
     * prompt.
     */
    private void confirmExit() {
        if (hasUnsavedChanges()) {
            MessageDialog.Builder builder = new MessageDialog.Builder();
            builder.setTitle("未提交认证，确认返回？");
            builder.setCancelText("取消");
            builder.setConfirmText("确定");
            MessageDialog dialog = builder.create(this);
            dialog.setListener(() -> {
                showToast("已放弃认证");
                finish();
            });
            dialog.safeShow();
        } else {
            finish();
        }
    }

    /**
     * Returns true at the first flagged field. Unboxing cannot fail because only true and false
     * are ever stored.
     */
    private boolean hasUnsavedChanges() {
        for (int key : dirtyFlags.keySet()) {
            boolean flag = dirtyFlags.get(key);
            if (flag) return true;
        }
        return false;
    }

    private void submitAuth() {
        // Name is checked before phone, and only the first missing one is reported, before any
        // dialog is shown.
        if (TextUtils.isEmpty(adapter.getAuthStatus().name)) {
            showToast("请输入团队名称");
            return;
        }
        if (TextUtils.isEmpty(adapter.getAuthStatus().tel)) {
            showToast("请输入电话号码");
            return;
        }
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle("认证后不能随意更改，确认提交？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        MessageDialog dialog = builder.create(this);
        dialog.setListener(() -> {
            // The nickname is updated as soon as the user confirms, before and regardless of the
            // server's answer.
            updateNickname(adapter.getAuthStatus().name);
            // Status 0 or 2 goes through submitAuth; any other status goes through resubmitAuth.
            switch (adapter.getAuthStatus().status) {
                case 0:
                case 2: {
                    authSubmitPresenter.submitAuth(adapter.getAuthStatus());
                    break;
                }
                default: {
                    authSubmitPresenter.resubmitAuth(adapter.getAuthStatus());
                    break;
                }
            }
        });
        dialog.safeShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setColor(this, getResources()
                .getColor(R.color.color_c19f6d), 0);
        adapter = new AuthAdapter(container);
        mediaPicker = new PicturePickerDialog(this);
        imageUploader = new UploadBatch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the helper can finish the camera or gallery picks it started;
        // photoPicker is only set once initView has run.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void initListener() {
        // The status load uses the presenter created in initView, so it must come after initView.
        authStatusPresenter.load();
    }

    @Override
    protected void initView() {
        authSubmitPresenter = new AuthSubmitPresenter(new AuthResultListener());
        authStatusPresenter = new AuthStatusPresenter(new AuthStatusListener());

        back.setOnClickListener(view -> confirmExit());
        adapter.setStatusListener(new AuthAdapterListener());
        // Returns the form to mode 0, which AuthAdapterListener turns into a visible submit button
        // with re-auth hidden.
        reAuth.setOnClickListener(view -> adapter.setMode(0));

        photoPicker = new MediaPickerHelper();
        photoPicker.setCallback(new PhotoPickListener());
        mediaPicker.setActionListener(new MediaPickListener());
        imageUploader.setListener(new ImageUploadListener());

        submit.setOnClickListener(view -> submitAuth());
    }

    private class AuthStatusListener implements AuthStatusCallback {

        @Override
        public void onAuthStatus(AuthStatusBean data) {
            // A null record is treated as a failed load, and the adapter keeps whatever it showed
            // before.
            if (data == null) {
                showToast("网络连接异常");
                return;
            }
            // For status 0 the name is blanked before display, so submitAuth's empty-name check
            // makes the user type one.
            if (data.status == 0) {
                data.name = "";
            }
            adapter.setAuthStatus(data);
        }
    }

    private class AuthResultListener implements IndexTextCallback {

        @Override
        public void onItemSelected(int index, String text) {
            // Index 0 marks success. The form moves to mode 1 and every flag is set false, so
            // leaving afterwards skips the discard prompt. Any other index shows its text as a
            // toast.
            if (index == 0) {
                adapter.setMode(1);
                for (Integer i : dirtyFlags.keySet()) {
                    dirtyFlags.put(i, false);
                }
            } else {
                showToast(text);
            }
        }
    }

    private class AuthAdapterListener implements AuthAdapter.AuthStatusListener {

        @Override
        public void onModeChanged(int mode) {
            // Mode 0 shows only submit, mode 1 shows neither button, and modes 2 and 3 show only
            // reAuth. Other values leave both buttons as they are.
            switch (mode) {
                case 0: {
                    submit.setVisibility(View.VISIBLE);
                    reAuth.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    submit.setVisibility(View.GONE);
                    reAuth.setVisibility(View.GONE);
                    break;
                }
                case 2:
                case 3: {
                    submit.setVisibility(View.GONE);
                    reAuth.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onFieldChanged(int index, String value) {
            // Every index is marked dirty, but only 0 (name) and 3 (phone) are copied into the
            // record; other fields affect only the unsaved-changes check.
            dirtyFlags.put(index, true);
            switch (index) {
                case 0: {
                    adapter.getAuthStatus().name = value;
                    break;
                }
                case 3: {
                    adapter.getAuthStatus().tel = value;
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    private class ImageUploadListener implements UploadBatch.BatchListener {

        @Override
        public void onStart() {
            // The loading indicator stays up until onComplete or onError dismisses it.
            showLoading(true);
        }

        @Override
        public void onComplete(ArrayList<String> list) {
            dismissLoading(true);
        }

        @Override
        public void onError() {
            dismissLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    private class PhotoPickListener implements MediaPickerHelper.MediaCallback {

        @Override
        public void onMediaPicked(String url, int type, boolean video, String bucketTitle) {
            // A single pick is wrapped in a one-element list so that both pick paths go through
            // uploadAll.
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            imageUploader.uploadAll(list);
        }

        @Override
        public void onMediaListPicked(List<String> urls, int type, boolean video, String bucketTitle) {
            imageUploader.uploadAll(new ArrayList<>(urls));
        }
    }

    private class MediaPickListener implements PicturePickerDialog.PictureActionListener {

        @Override
        public void onDelete(int index) {

        }

        @Override
        public void onTake(int index, boolean video) {
            photoPicker.openCamera(EnterpriseAuthActivity.this, index, video, 2);
        }

        @Override
        public void onChoose(int index, boolean video) {
            photoPicker.openPicker(EnterpriseAuthActivity.this, 1,
                    index, true, 2);
        }
    }
}
