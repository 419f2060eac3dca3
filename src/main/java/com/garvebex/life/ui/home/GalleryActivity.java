/*
 * Full-screen image pager opened with a list of GalleryItemBean and a start index taken from the
 * intent. initData reads the extras, keeps the starting item's url and type, and builds the pager
 * adapter and both dialogs. initView then creates the download presenter and wires the listeners,
 * so it needs the dialogs from initData. imageUrl and imageType are replaced on each page
 * selection. A long press on a page opens the save dialog, and its confirm downloads that pair
 * through MediaDownloadPresenter, which reports back through DownloadCallback.
 */
package com.garvebex.life.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.garvebex.life.R;
import com.garvebex.life.bean.GalleryItemBean;
import com.garvebex.life.dialog.ChoseDialog;
import com.garvebex.life.dialog.IconMessageDialog;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.home.callbacks.MediaDownloadListener;
import com.garvebex.life.ui.home.presenter.MediaDownloadPresenter;
import com.garvebex.life.ui.widget.ITouchViewPager;
import com.garvebex.life.util.StatusBarUtils;

import java.util.ArrayList;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class GalleryActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.viewPager)
    ITouchViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    private GalleryPagerAdapter pagerAdapter;
    private int position;
    private ArrayList<GalleryItemBean> items;
    private ChoseDialog saveDialog;
    private IconMessageDialog downloadDialog;
    private MediaDownloadPresenter presenter;
    // imageUrl and imageType start from the item at the start index and change on each page
    // selection. Only savePicture reads them.
    private String imageUrl;
    private int imageType;

    private void savePicture() {
        presenter.download(imageUrl, imageType);
    }

    private void closePage() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        position = getIntent().getIntExtra("position", 0);
        // items is used without a null check, so the intent must carry the "items" list and
        // position must lie inside it, or items.get below throws.
        items = getIntent().getParcelableArrayListExtra("items");
        // Only a start at index 0 sets the title here, for example "1/5" for five items. Any other
        // start leaves the title unset in this method.
        if (position == 0)
            title.setText("1/" + items.size());
        GalleryItemBean bean = items.get(position);
        imageUrl = bean.url;
        imageType = bean.type;
        pagerAdapter = new GalleryPagerAdapter(items);
        viewPager.setAdapter(pagerAdapter);
        saveDialog = new ChoseDialog(this, "保存到手机相册");
        downloadDialog = new IconMessageDialog(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }

    @Override
    protected void initListener() {
        // The adapter set in initData must already be in place. This moves the pager to the start
        // index from the intent.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initView() {
        presenter = new MediaDownloadPresenter(new DownloadCallback());
        back.setOnClickListener(v -> closePage());
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Confirm downloads whatever imageUrl and imageType hold at the time of confirming.
        saveDialog.setConfirmListener(this::savePicture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    // Builds one page per item, and the page view itself is the key object that isViewFromObject
    // matches. itemView and photoView are overwritten on each instantiateItem, so they hold only
    // the most recently built page.
    private class GalleryPagerAdapter extends PagerAdapter {
        private Context context;
        private PhotoView photoView;
        private View itemView;
        private ArrayList<GalleryItemBean> items;

        public GalleryPagerAdapter(ArrayList<GalleryItemBean> items) {
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // context is taken from the first container and reused for every later page.
            if (context == null) {
                context = container.getContext();
            }
            itemView = LayoutInflater.from(context).inflate(R.layout.view_gallery_item, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(params);
            photoView = itemView.findViewById(R.id.photoView);
            GalleryItemBean bean = items.get(position);
            // Type 0 items hide the PhotoView and load nothing. Any other type loads bean.url with
            // Glide, showing def_banner while loading and on error.
            if (bean.type == 0) {
                photoView.setVisibility(View.GONE);
            } else {
                photoView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(bean.url)
                        .placeholder(R.mipmap.def_banner)
                        .error(R.mipmap.def_banner)
                        .into(photoView);
            }
            // The listener is attached for every type. Returning false leaves the long press
            // unconsumed after it asks the dialog to show.
            photoView.setOnLongClickListener(v -> {
                saveDialog.safeShow();
                return false;
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the second page of five reads "2/5".
            title.setText((position + 1) + "/" + items.size());
            GalleryItemBean bean = items.get(position);
            imageType = bean.type;
            imageUrl = bean.url;
        }
    }

    // The download's events, shown in the download dialog and a toast.
    private class DownloadCallback implements MediaDownloadListener {
        @Override
        public void onDownloadSaved() {
            // Saved and failed both close the dialog before the toast, so it does not stay on
            // screen after the download ends.
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            showToast("保存成功");
        }

        @Override
        public void onDownloadProgress(int progress) {
            if (downloadDialog != null) {
                // progress is appended unchanged, so 42 gives "下载中42%".
                downloadDialog.setMessage("下载中" + progress + "%");
            }
        }

        @Override
        public void onDownloadStarted() {
            // setMessage runs before the null check below, so downloadDialog must already exist.
            // The dialog is shown only while the activity is not finishing and the dialog is not
            // already showing.
            downloadDialog.setMessage("下载中");
            if (!isFinishing() && downloadDialog != null && !downloadDialog.isShowing())
                downloadDialog.show();
        }

        @Override
        public void onDownloadFailed() {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            showToast("保存失败");
        }
    }
}
