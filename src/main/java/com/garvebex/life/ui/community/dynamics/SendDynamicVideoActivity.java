/*
 * Lets the user pick or record one video, add text and a topic, and publish it as a post. Picking
 * starts at the video menu, passes through MenuCallback and the tool panel controller, and reaches
 * DurationController, which opens the camera or picker with a time limit. MediaSelectCallback then
 * stores the path, and loadVideoFrame grabs a thumbnail. Publishing runs in a fixed order: the
 * thumbnail is uploaded as the cover, then the video is uploaded (after a size check when it came
 * from a list pick), then the text and both URLs go to the publish controller. fieldFilled records
 * whether text or a video is present, so leaving can ask for confirmation.
 */
package com.garvebex.life.ui.community.dynamics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.bean.TObject;
import com.garvebex.life.c.UiCallback;
import com.garvebex.life.dialog.IconMessageDialog;
import com.garvebex.life.dialog.MessageDialog;
import com.garvebex.life.transcoder.VideoTranscoder;
import com.garvebex.life.transcoder.format.TranscodeOptions;
import com.garvebex.life.popup.PicturePickerDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.community.controller.callback.CheckCallback;
import com.garvebex.life.ui.community.controller.callback.ValueChangeCallback;
import com.garvebex.life.ui.community.controller.dynamic.PostSubmitCallback;
import com.garvebex.life.ui.community.controller.dynamic.ReviewStatusCallback;
import com.garvebex.life.ui.home.callbacks.MediaPickerHelper;
import com.garvebex.life.ui.widget.TEditText;
import com.garvebex.life.util.BitmapSaver;
import com.garvebex.life.util.FileUtils;
import com.garvebex.life.util.StatusBarUtils;
import com.garvebex.life.util.UploadDialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SendDynamicVideoActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.send)
    TextView send;

    @BindView(R.id.topic)
    LinearLayout topic;

    @BindView(R.id.input)
    TEditText input;

    @BindView(R.id.video)
    ImageView video;

    @BindView(R.id.playIcon)
    ImageView playIcon;

    /**
     * 0 after a single-path pick and 1 after a list pick; only 1 sends the video through
     * prepareVideoUpload's size check and possible transcoding.
     */
    private int selectType;
    private IconMessageDialog progressDialog;
    private String videoPath;
    /**
     * Set when the cover upload finishes and read when the video upload finishes, so the cover
     * must be uploaded first.
     */
    private String coverUrl;
    private ReviewStatusCallback toolPanelController;
    private PostSubmitCallback publishController;
    private MessageDialog exitDialog;
    private MediaPickerHelper mediaPicker;
    private Bitmap thumbnail;
    private PicturePickerDialog menu;

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> fieldFilled = new HashMap<>();

    /**
     * The delete entry is offered only when a video is already selected.
     */
    private void showVideoMenu() {
        hideKeyboard();
        if (TextUtils.isEmpty(videoPath)) {
            menu.showWithoutDelete(0);
        } else {
            menu.showWithDelete(0);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uploads the file as is when it is small enough; otherwise it transcodes to a new .mp4 in the
     * video cache and uploads that copy once transcoding completes.
     */
    @SuppressLint("LongLogTag")
    private void prepareVideoUpload(String path) {
        String cacheDir = FileUtils.getVideoDir().getPath();
        String fileName = UUID.randomUUID() + ".mp4";
        // With an empty cache path the external storage root is used instead, so filePath does not
        // become a bare "/" plus the file name.
        if (cacheDir.equals("")) {
            cacheDir = Environment.getExternalStorageDirectory().getPath();
        }
        String filePath = cacheDir + "/" + fileName;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String widthMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int width = Integer.valueOf(widthMetadata);
        int height = Integer.valueOf(heightMetadata);
        // Videos whose shorter side is at most 720 are uploaded without transcoding
        boolean smallEnough = width < height ? width <= 720 : height <= 720;
        // For 1920x1080 the width is not smaller, so the height 1080 is tested and fails, which
        // leads to transcoding; for 720x1280 the width 720 passes and the original is uploaded.
        if (smallEnough) {
            UploadDialogHelper.getInstance().uploadFile(false, this, path, new UploadCallback(), "video");
        } else {
            VideoTranscoder.TranscodeListener listener = new VideoTranscoder.TranscodeListener() {
                @Override
                public void onTranscodeCompleted() {
                    Log.i("SendDynamicVideoActivity", "onTranscodeCompleted: " + filePath);
                    UploadDialogHelper.getInstance().uploadFile(false, SendDynamicVideoActivity.this, filePath, new UploadCallback(), "video");
                }

                @Override
                public void onTranscodeFailed(Exception ex) {
                    showToast("视频上传失败");
                    dismissProgress();
                }

                @Override
                public void onTranscodeProgress(double progress) {
                    // The code treats progress as a fraction, so 0.457 shows 45% after the int
                    // cast.
                    if (progressDialog != null) {
                        progressDialog.setMessage("上传中 " + (int) (progress * 100) + "%");
                    }
                }

                @Override
                public void onTranscodeCanceled() {

                }
            };
            // An IOException while starting the transcode goes to the same failure handler, so the
            // user gets the toast and the dialog closes.
            try {
                VideoTranscoder.getInstance().transcodeVideo(path, filePath, TranscodeOptions.create(600000), listener);
            } catch (IOException e) {
                e.printStackTrace();
                listener.onTranscodeFailed(e);
            }
        }
    }

    private class MenuCallback implements PicturePickerDialog.PictureActionListener {
        @Override
        public void onDelete(int index) {
            // Clearing the path is what makes showVideoMenu and submitDynamic treat the screen as
            // having no video; the stored thumbnail is left in place.
            videoPath = null;
            Glide.with(getBaseContext()).load(Integer.valueOf(R.mipmap.btn_video_upload)).into(video);
            playIcon.setVisibility(View.GONE);
            fieldFilled.put(1, false);
        }

        @Override
        public void onTake(int index, boolean flag) {
            toolPanelController.load(0, index, flag);
        }

        @Override
        public void onChoose(int index, boolean flag) {
            toolPanelController.load(1, index, flag);
        }
    }

    /**
     * Last step of publishing: the progress dialog closes, and on success RESULT_SEND is returned
     * to the caller and the screen finishes; on failure the screen stays open so the user can
     * retry.
     */
    private class PublishResultCallback implements CheckCallback {
        @Override
        public void onChecked(boolean success) {
            dismissProgress();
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
     * Both callbacks keep a single path (the first of a list) and post loadVideoFrame to the main
     * looper, since it changes views.
     */
    private class MediaSelectCallback implements MediaPickerHelper.MediaCallback {
        @Override
        public void onMediaPicked(String path, int code, boolean flag, String tag) {
            videoPath = path;
            selectType = 0;
            new Handler(Looper.getMainLooper()).post(() -> SendDynamicVideoActivity.this.loadVideoFrame());
        }

        @Override
        public void onMediaListPicked(List<String> paths, int code, boolean flag, String tag) {
            videoPath = paths.get(0);
            selectType = 1;
            new Handler(Looper.getMainLooper()).post(() -> SendDynamicVideoActivity.this.loadVideoFrame());
        }
    }

    /**
     * Shared by the cover and video uploads. onUploaded carries the uploaded URL, and its type
     * selects the next step. Types other than "image" and "video" are ignored.
     */
    private class UploadCallback implements UiCallback {
        @Override
        public void onUploadFailed(String message) {
            showToast("视频上传失败");
            dismissProgress();
        }

        @Override
        public void onUploaded(String url, int code, String type) {
            // A finished cover upload starts the video upload, and selectType decides whether it
            // goes through the size check or is uploaded directly.
            if (type.equals("image")) {
                coverUrl = url;
                if (selectType == 1) {
                    prepareVideoUpload(videoPath);
                } else {
                    UploadDialogHelper helper = UploadDialogHelper.getInstance();
                    helper.uploadFile(false, SendDynamicVideoActivity.this, videoPath, new UploadCallback(), "video");
                }
            }
            // The video URL is captured here, while the input text is read only when the posted
            // task runs; coverUrl comes from the earlier image upload.
            if (type.equals("video")) {
                new Handler(Looper.getMainLooper()).post(() -> SendDynamicVideoActivity.this.publishController.submitPost(SendDynamicVideoActivity.this.input.getText().toString(), url, coverUrl));
            }
        }
    }

    /**
     * Only afterTextChanged does work: it records whether the box is non-empty, so clearing all
     * the text sets key 0 back to false.
     */
    private class InputWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            fieldFilled.put(0, !TextUtils.isEmpty(editable.toString()));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }


    /**
     * Turns the tool panel result into a capture limit: result 1 gives 61000 ms and result 2 gives
     * 16000 ms, for both camera and picker; any other result shows an error toast and opens
     * nothing.
     */
    private class DurationController implements ValueChangeCallback {
        @Override
        public void onValuesChanged(int result, int source, int count, boolean flag) {
            switch (result) {
                case 1:
                    // source 0 comes from onTake, 1 from onChoose
                    if (source == 0) {
                        mediaPicker.openVideoCamera(SendDynamicVideoActivity.this, count, 60 * 1000 + 1000, flag, 1);
                    } else {
                        mediaPicker.openPickerWithDuration(SendDynamicVideoActivity.this, 1, count, 60 * 1000L + 1000, flag, 1);
                    }
                    break;
                case 2:
                    if (source == 0) {
                        mediaPicker.openVideoCamera(SendDynamicVideoActivity.this, count, 15 * 1000 + 1000, flag, 1);
                    } else {
                        mediaPicker.openPickerWithDuration(SendDynamicVideoActivity.this, 1, count, 15 * 1000L + 1000, flag, 1);
                    }
                    break;
                default:
                    showToast("发布验证失败");
                    break;
            }
        }
    }

    /**
     * The back key and the back arrow both end here; when text or a video is present the exit
     * dialog asks first, and its confirm listener from initView calls finish.
     */
    private void confirmExit() {
        if (hasUnsavedInput()) {
            exitDialog.safeShow();
        } else {
            finish();
        }
    }

    /**
     * An empty map returns false.
     */
    private boolean hasUnsavedInput() {
        for (boolean hasInput : fieldFilled.values()) {
            if (hasInput) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Uses exitDialog, which initData creates, so it has to run after initData; the topic screen
     * is started with request code 99, which onActivityResult matches.
     */
    @Override
    protected void initView() {
        toolPanelController = new ReviewStatusCallback(new DurationController());
        publishController = new PostSubmitCallback(new PublishResultCallback());
        back.setOnClickListener(view -> confirmExit());
        playIcon.setOnClickListener(view -> showVideoMenu());
        video.setOnClickListener(view -> showVideoMenu());
        topic.setOnClickListener(view -> {
            hideKeyboard();
            startActivityForResult(new Intent(SendDynamicVideoActivity.this, AddTopicsActivity.class), 99);
        });
        input.addTextChangedListener(new InputWatcher());
        exitDialog.setListener(this::finish);
        send.setOnClickListener(view -> submitDynamic());
    }

    /**
     * The isFinishing check stops the dialog from showing on a closing activity, and the isShowing
     * check stops a second show on repeated taps.
     */
    private void showProgress() {
        if (progressDialog != null && !isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Starts the publish chain: the thumbnail is written to thumb.png in the image directory, and
     * that file is uploaded with type "image", which UploadCallback turns into the video upload.
     */
    private void submitDynamic() {
        if (!TextUtils.isEmpty(videoPath)) {
            showProgress();
            // thumbnail stays null until Glide delivers a frame, so sending right after a pick, or
            // after a failed frame load, stops here with the dialog closed.
            if (thumbnail == null) {
                dismissProgress();
                showToast("未获取到视频，请重试");
                return;
            }
            BitmapSaver.saveBitmap(FileUtils.getImageDir().getPath() + "/thumb.png", thumbnail, coverPath -> UploadDialogHelper.getInstance().uploadFile(false, SendDynamicVideoActivity.this, coverPath, new UploadCallback(), "image"));
        } else {
            showToast("请上传视频");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dynamic_video;
    }

    @Override
    protected void initListener() {
        // Shows the upload placeholder in the video slot before anything is picked; onDelete
        // restores the same image.
        Glide.with(getBaseContext()).load(Integer.valueOf(R.mipmap.btn_video_upload)).into(video);
    }

    /**
     * Builds the exit dialog, menu, picker helper and progress dialog; the other methods use all
     * but progressDialog without null checks.
     */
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
        menu.setTakeLabel();
        mediaPicker = new MediaPickerHelper();
        mediaPicker.setCallback(new MediaSelectCallback());
        progressDialog = new IconMessageDialog(this);
        progressDialog.setMessage("上传中");
    }

    /**
     * The picker helper sees every result first; then a topic result (request 99, result 100) puts
     * the chosen topic text into the input as a TObject.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mediaPicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 100) {
            String addTopics = data.getStringExtra("topic");
            TObject tObject = new TObject();
            tObject.setObjectText(addTopics);
            input.setObject(tObject);
        }
    }

    /**
     * Receives the decoded frame, keeps it as the cover source and shows it; a failed load never
     * reaches onResourceReady, so thumbnail keeps its old value.
     */
    private SimpleTarget<Bitmap> frameTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            thumbnail = resource;
            video.setImageBitmap(thumbnail);
        }
    };

    /**
     * Asks Glide for the frame at 500000 microseconds, half a second in, center-cropped, with the
     * upload icon as placeholder and error image. The play icon and key 1 are set at once, before
     * the frame arrives.
     */
    private void loadVideoFrame() {
        RequestManager manager = Glide.with(getBaseContext());
        manager.setDefaultRequestOptions(new RequestOptions().frame(500 * 1000L).transform(new CenterCrop())
                .placeholder(R.mipmap.btn_video_upload).error(R.mipmap.btn_video_upload));
        RequestBuilder<Bitmap> requestBuilder = manager.asBitmap();
        requestBuilder.load(videoPath);
        requestBuilder.into(frameTarget);
        playIcon.setVisibility(View.VISIBLE);
        fieldFilled.put(1, true);
    }

}
