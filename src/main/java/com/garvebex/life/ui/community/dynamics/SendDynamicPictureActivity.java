package com.garvebex.life.ui.community.dynamics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.TObject;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.adapter.SendPictureAdapter;
import com.garvebex.life.ui.community.controller.callback.CheckCallback;
import com.garvebex.life.ui.community.controller.dynamic.PostSubmitCallback;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.home.callbacks.ToggleCallback;
import com.garvebex.life.ui.widget.TEditText;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for posting text and pictures, the sibling of SendDynamicVideoActivity. The picked
 * pictures stay local files until sending, which uploads them all and then submits the post with
 * the text and their URLs.
 */
public class SendDynamicPictureActivity extends BaseActivity {
    /**
     * SendPictureAdapter hides its add slot from the ninth picture on.
     */
    private static final int MAX_PICTURES = 9;

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.send)
    TextView send;

    @BindView(R.id.topic)
    LinearLayout topic;

    @BindView(R.id.input)
    TEditText input;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final ArrayList<String> pictures = new ArrayList<>();
    private SendPictureAdapter adapter;
    private PostSubmitCallback publishController;
    private UploadBatch uploader;
    private MessageDialog exitDialog;
    private MediaPickerHelper mediaPicker;
    private PicturePickerDialog menu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dynamic_picture;
    }

    @Override
    protected void initData(Bundle data) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setTitle("动态还未发布,确认返回?");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        exitDialog = builder.create(this);
        menu = new PicturePickerDialog(this);
        menu.setActionListener(new MenuCallback());
        mediaPicker = new MediaPickerHelper();
        mediaPicker.setCallback(new PictureSelectCallback());
        uploader = new UploadBatch();
        uploader.setListener(new UploadCallback());
    }

    @Override
    protected void initView() {
        publishController = new PostSubmitCallback(new PublishResultCallback());
        adapter = new SendPictureAdapter();
        adapter.setPictures(pictures);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // A picture offers take, choose and delete for its own slot; the add slot take and choose.
        adapter.setListener(new ToggleCallback() {
            @Override
            public void onItemToggled(int position, boolean picture) {
                hideKeyboard();
                if (picture) {
                    menu.showWithDelete(position);
                } else {
                    menu.showWithoutDelete(position);
                }
            }
        });
        back.setOnClickListener(view -> confirmExit());
        topic.setOnClickListener(view -> {
            hideKeyboard();
            // Request code 99 is matched in onActivityResult, as on the video screen.
            startActivityForResult(new Intent(SendDynamicPictureActivity.this, AddTopicsActivity.class), 99);
        });
        exitDialog.setListener(this::finish);
        send.setOnClickListener(view -> submitDynamic());
    }

    /**
     * The picker's slot index and whether that slot holds a picture travel through MediaPickerHelper
     * as its limit and crop flag, and come back with the result: a picture's slot is replaced, the
     * add slot appends.
     */
    private class MenuCallback implements PicturePickerDialog.PictureActionListener {
        @Override
        public void onDelete(int index) {
            pictures.remove(index);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onTake(int index, boolean replace) {
            mediaPicker.openCamera(SendDynamicPictureActivity.this, index, replace, 2);
        }

        @Override
        public void onChoose(int index, boolean replace) {
            mediaPicker.openPicker(SendDynamicPictureActivity.this, replace ? 1 : MAX_PICTURES - pictures.size(), index, replace, 2);
        }
    }

    private class PictureSelectCallback implements MediaPickerHelper.MediaCallback {
        @Override
        public void onMediaPicked(String path, int index, boolean replace, String type) {
            List<String> paths = new ArrayList<>();
            paths.add(path);
            onMediaListPicked(paths, index, replace, type);
        }

        @Override
        public void onMediaListPicked(List<String> paths, int index, boolean replace, String type) {
            if (replace) {
                pictures.set(index, paths.get(0));
            } else {
                pictures.addAll(paths);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads start only on sending; once all are up, the post is submitted with their URLs.
     */
    private class UploadCallback implements UploadBatch.BatchListener {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onComplete(ArrayList<String> urls) {
            publishController.submitPicturePost(input.getText().toString(), TextUtils.join(",", urls));
        }

        @Override
        public void onError() {
            dismissLoading(true);
            showToast("图片上传失败");
        }
    }

    /**
     * On failure the screen stays open and keeps its inputs, so sending can be retried.
     */
    private class PublishResultCallback implements CheckCallback {
        @Override
        public void onChecked(boolean success) {
            dismissLoading(true);
            if (success) {
                showToast("发布成功");
                setResult(MessageCode.RESULT_SEND);
                finish();
            } else {
                showToast("发布失败");
            }
        }
    }

    /**
     * A post needs some text or at least one picture. Text alone is submitted at once.
     */
    private void submitDynamic() {
        String content = input.getText().toString();
        if (pictures.isEmpty()) {
            if (TextUtils.isEmpty(content.trim())) {
                showToast("请输入内容或上传图片");
                return;
            }
            showLoading(true);
            publishController.submitPicturePost(content, "");
        } else {
            uploader.uploadAll(new ArrayList<>(pictures));
        }
    }

    private void confirmExit() {
        // Asks before dropping entered text or picked pictures.
        if (!pictures.isEmpty() || !TextUtils.isEmpty(input.getText().toString())) {
            exitDialog.safeShow();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Every result goes to mediaPicker first. The topic is applied only for request 99 with result
     * code 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mediaPicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 100) {
            TObject tObject = new TObject();
            tObject.setObjectText(data.getStringExtra("topic"));
            input.setObject(tObject);
        }
    }
}
