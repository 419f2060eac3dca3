/*
 * Collects a report reason and up to three photos, then submits them through ReportPresenter,
 * whose answer comes back through onSwitched. A photo is added in four steps: tapping the
 * adapter's add row opens PicturePickerDialog, the dialog starts MediaPickerHelper, the helper's
 * result goes to UploadBatch, and the URLs that come back are appended to the photos list the
 * adapter shows. MediaPickerHelper only gets its results because onActivityResult is forwarded to
 * it. On submit the URLs are joined with commas and sent with the intent's type and id.
 */
package com.garvebex.life.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvebex.life.R;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.callback.SwitchCallback;
import com.garvebex.life.ui.community.controller.dynamic.ReportPresenter;
import com.garvebex.life.ui.home.adapter.ReportPhotoAdapter;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.home.callbacks.ToggleCallback;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a job (extra type 1), a company (2), a person (3) or a dynamic (4), the one with extra
 * id: a reason and up to three photos, which are uploaded first and sent as their URLs.
 */
public class ReportActivity extends BaseActivity implements SwitchCallback {

    /**
     * Indexed by the type extra, and index 0 is the fallback title for any type outside 1..4; for
     * example, type 7 shows TITLES[0].
     */
    private static final String[] TITLES = {"举报", "举报职位", "举报企业", "举报用户", "举报动态"};

    private EditText et_content;
    /**
     * Uploaded URLs, not local paths: they are appended when an upload succeeds, removed by
     * position from the adapter callback, and joined on submit.
     */
    private final List<String> photos = new ArrayList<>();
    private ReportPhotoAdapter photoAdapter;
    private ReportPresenter presenter;
    private MediaPickerHelper mediaPicker;
    private PicturePickerDialog pickerDialog;
    private UploadBatch uploader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData(android.os.Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        presenter = new ReportPresenter(this);
        mediaPicker = new MediaPickerHelper();
        pickerDialog = new PicturePickerDialog(this);
        uploader = new UploadBatch();
    }

    @Override
    protected void initView() {
        // A missing type extra gives 0, so the screen shows the general title.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type >= 1 && type <= 4 ? type : 0]);
        et_content = findViewById(R.id.et_content);
        photoAdapter = new ReportPhotoAdapter();
        photoAdapter.setPhotos(photos);
        RecyclerView rv_photos = findViewById(R.id.rv_photos);
        rv_photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_photos.setAdapter(photoAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        // A photo row removes that photo; the add row offers the camera or the album.
        photoAdapter.setListener(new ToggleCallback() {
            @Override
            public void onItemToggled(int position, boolean photo) {
                if (photo) {
                    // position is used directly as an index into photos, so the adapter's photo
                    // rows must follow that list's order.
                    photos.remove(position);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    pickerDialog.showWithoutDelete(position);
                }
            }
        });
        pickerDialog.setActionListener(new PicturePickerDialog.PictureActionListener() {
            @Override
            public void onChoose(int position, boolean deletable) {
                // The pick limit is three minus the photos already held; for example, with two
                // photos the picker allows one more.
                mediaPicker.openPicker(ReportActivity.this, 3 - photos.size(), position, false, 2);
            }

            @Override
            public void onDelete(int position) {
            }

            @Override
            public void onTake(int position, boolean deletable) {
                mediaPicker.openCamera(ReportActivity.this, position, false, 2);
            }
        });
        mediaPicker.setCallback(new MediaPickerHelper.MediaCallback() {
            @Override
            public void onMediaPicked(String mediaPath, int limit, boolean allowCrop, String mediaType) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mediaPath);
                // A single picked photo is wrapped in a list so it takes the same batch upload
                // path as several.
                uploader.uploadAll(list);
            }

            @Override
            public void onMediaListPicked(List<String> mediaPaths, int limit, boolean allowCrop, String mediaType) {
                uploader.uploadAll(new ArrayList<>(mediaPaths));
            }
        });
        uploader.setListener(new UploadBatch.BatchListener() {
            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onComplete(ArrayList<String> urls) {
                dismissLoading(true);
                // New URLs go after the existing ones, and nothing here checks the three-photo cap
                // again; that cap rests on the limit passed to the picker.
                photos.addAll(urls);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // On failure nothing is added, so photos uploaded earlier stay in place.
                dismissLoading(true);
                showToast("图片上传失败，请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so MediaPickerHelper can read the results of the album or camera screens it
        // started from this activity.
        mediaPicker.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        // Trimmed, so a reason made only of spaces counts as empty and is refused.
        String reason = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写举报原因");
            return;
        }
        // type and id are read again from the intent and default to 0 when missing. Two URLs are
        // joined as "a,b", and no photos gives an empty string.
        presenter.submitReport(getIntent().getIntExtra("type", 0), getIntent().getIntExtra("id", 0),
                reason, TextUtils.join(",", photos));
    }

    @Override
    public void onSwitched(boolean state) {
        if (state) {
            showToast("举报成功");
            finish();
        } else {
            showToast("举报失败，请重试");
        }
    }
}
