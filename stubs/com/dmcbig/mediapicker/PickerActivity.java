/*
 * Stand-in for MediaPicker's PickerActivity (com.dmcbig:mediapicker, not served by any registry).
 * Lists this device's pictures and/or videos from MediaStore, newest first, in a grid; a tap
 * marks or unmarks one, and 完成 returns the marked ones to the caller with result code
 * PickerConfig.RESULT_CODE and the extra PickerConfig.EXTRA_RESULT (an ArrayList of Media).
 * The screen is built in code, so it needs no resources of its own.
 */
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {

    private final List<Media> items = new ArrayList<>();
    private final ArrayList<Media> selected = new ArrayList<>();
    private int maxCount;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra(PickerConfig.SELECT_MODE, PickerConfig.PICKER_IMAGE_VIDEO);
        maxCount = intent.getIntExtra(PickerConfig.MAX_SELECT_COUNT, PickerConfig.DEFAULT_SELECTED_MAX_COUNT);
        long maxSize = intent.getLongExtra(PickerConfig.MAX_SELECT_SIZE, Long.MAX_VALUE);
        long maxDuration = intent.getLongExtra(PickerConfig.MAX_SELECT_DURATION, Long.MAX_VALUE);
        loadMedia(mode, maxSize, maxDuration);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#202020"));
        TextView back = barText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = barText(mode == PickerConfig.PICKER_IMAGE ? "图片"
                : mode == PickerConfig.PICKER_VIDEO ? "视频" : "图片和视频");
        title.setGravity(Gravity.CENTER);
        done = barText("");
        done.setOnClickListener(v -> {
            setResult(PickerConfig.RESULT_CODE, new Intent().putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, selected));
            finish();
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        TextView empty = new TextView(this);
        empty.setText("没有找到图片或视频");
        empty.setGravity(Gravity.CENTER);
        grid.setEmptyView(empty);
        FrameLayout content = new FrameLayout(this);
        content.addView(grid);
        content.addView(empty);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /**
     * Reads the media rows of external storage, leaving out files over maxSize bytes and videos
     * over maxDuration milliseconds.
     */
    private void loadMedia(int mode, long maxSize, long maxDuration) {
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        String[] args = mode == PickerConfig.PICKER_IMAGE ? new String[]{image}
                : mode == PickerConfig.PICKER_VIDEO ? new String[]{video} : new String[]{image, video};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + (args.length == 1 ? "=?" : " IN (?,?)");
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.SIZE, "duration"};
        Uri uri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = getContentResolver().query(uri, projection, selection, args,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                String name = cursor.isNull(1) ? new File(path).getName() : cursor.getString(1);
                int type = cursor.getInt(2);
                long size = cursor.getLong(3);
                long duration = cursor.getColumnCount() > 4 && !cursor.isNull(4) ? cursor.getLong(4) : 0;
                if (size > maxSize || (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO && duration > maxDuration)) {
                    continue;
                }
                items.add(new Media(path, name, type));
            }
        }
    }

    private void toggle(Media media) {
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * One square cell per item: the picture (a video shows its first frame), with 视频 on videos
     * and the order number on marked items.
     */
    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PickerActivity.this);
                int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : dp(90);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                ImageView image = new ImageView(PickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PickerActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0x80000000);
                mark.setPadding(dp(4), dp(2), dp(4), dp(2));
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            }
            Media media = items.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            Glide.with(PickerActivity.this).load(new File(media.path)).into(image);
            int order = selected.indexOf(media);
            String label = media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? "视频" : "";
            if (order >= 0) {
                label = label + " " + (order + 1);
            }
            mark.setText(label.trim());
            mark.setVisibility(label.trim().isEmpty() ? View.GONE : View.VISIBLE);
            return cell;
        }
    }
}
