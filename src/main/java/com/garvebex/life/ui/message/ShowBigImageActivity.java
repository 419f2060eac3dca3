/*
 * Shows a swipeable full-screen gallery of images whose URLs arrive in the launching intent,
 * starting at a given index and keeping an "n/total" indicator in step with the page.
 * ImagePagerAdapter builds one zoomable Fresco view per page and gives each one the activity's tap
 * and long-press listeners, so a tap closes the screen and a long press opens a save popup. Saving
 * fetches the current page's URL again as a Bitmap, writes it to the image directory as a JPEG and
 * asks the media scanner to index it. currentPosition is the state shared by the indicator, the
 * pager and the save path, and onPageSelected keeps it current.
 */
package com.garvebex.life.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.view.HackyViewPager;
import com.garvebex.life.R;
import com.garvebex.life.popup.SavePhotoPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.message.zoom.OnViewTapListener;
import com.garvebex.life.ui.message.zoom.ZoomableDraweeView;
import com.garvebex.life.util.BitmapLoader;
import com.garvebex.life.util.FileUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShowBigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    //查看大图
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem( ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list, as after onDestroy, gives an empty pager instead of a
            // NullPointerException.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public int getItemPosition( Object object) {
            // notifyDataSetChanged rebuilds every page rather than keeping old ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View instantiateItem( ViewGroup container, int position) {
            // A fresh view is built for each page, and it takes the tap and long-press listeners
            // from the activity's fields as they are at this moment.
            final ZoomableDraweeView photoView = new ZoomableDraweeView(container.getContext());
            photoView.setBackgroundColor(getResources().getColor(android.R.color.black));
            photoView.setOnViewTapListener(tapListener);
            photoView.setOnLongClickListener(longClickListener);
            GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
            // Progressive rendering lets a progressive JPEG show coarse passes while it downloads;
            // the URL string is parsed as is, so it may be a network or a local URI.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrls.get(position))).setProgressiveRenderingEnabled(true).build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            // Animated images such as GIFs start playing as soon as they are loaded.
            builder.setAutoPlayAnimations(true);
            builder.setImageRequest(request);
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Fresco can report a final image with no info, and then there is no size to
                    // apply.
                    if (imageInfo == null) {
                        return;
                    }
                    // 按图片实际尺寸更新视图
                    int width = imageInfo.getWidth();
                    int height = imageInfo.getHeight();
                    photoView.update(width, height);
                }
            });
            // Passing the view's current controller lets Fresco reuse it rather than allocate a
            // new one.
            builder.setOldController(photoView.getController());
            photoView.setController(builder.build());
            // Each page fills the pager.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The identity match works because the page view itself is the key object.
            return view == obj;
        }
    }

    private HackyViewPager viewPager;
    private OnViewTapListener tapListener;
    private ImagePagerAdapter pagerAdapter;

    /**
     * Index of the page on screen: set from the intent, updated by onPageSelected, and read when a
     * save is confirmed.
     */
    private int currentPosition;
    private List<String> imageUrls;
    private ImageView backButton;
    private TextView pageIndicator;
    /**
     * Every page shares this listener and the tap listener; each page picks them up when it is
     * built in instantiateItem.
     */
    private View.OnLongClickListener longClickListener;

    /**
     * 保存位图到本地
     */
    public static void saveBitmap(Context context, Bitmap mBitmap) {
        if (mBitmap == null) {
            return;
        }
        // The file name is the FileUtils timestamp plus ".jpg", placed under the image directory.
        String path = FileUtils.getImageDir().getPath() + File.separator + FileUtils.getTimestamp() + ".jpg";
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting; the flush comes before the close in
                // finally, so the stream is released even when compress or flush throws.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        Toast.makeText(context, "" + context.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出选项
     *
     * @param view
     */
    private void showSaveMenu(View view) {
        // The popup is tied to the pressed view; only its save action is handled here.
        SavePhotoPopup savePhotoPopup = new SavePhotoPopup(this, view);
        savePhotoPopup.setSaveListener(new SavePhotoPopup.OnSaveClickListener() {
            @Override
            public void onSaveClick() {
                // currentPosition is read when save is tapped, not when the popup opened, so the
                // page visible at that moment is saved.
                loadBigImage(currentPosition);
            }
        });
    }

    /**
     * 加载并保存图片
     */
    private void loadBigImage(int index) {
        // The image is fetched again as a Bitmap instead of being taken from the page view; a
        // failure is dropped silently and nothing is shown.
        BitmapLoader.getInstance().loadBitmap(imageUrls.get(index), new BitmapLoader.Callback<Bitmap>() {
            @Override
            public void onStart(Uri uri) {
            }

            @Override
            public void onSuccess(Uri uri, Bitmap result) {
                saveBitmap(ShowBigImageActivity.this, result);
            }

            @Override
            public void onFailure(Uri uri, Throwable cause) {
            }
        });
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        // The list comes from the "imageUrl" extra and the start index from "imagePosition", which
        // defaults to 0; the indicator is 1-based, so position 2 in a five-item list reads "3/5".
        // pageIndicator must already have been found by initData.
        imageUrls = (List) intent.getSerializableExtra("imageUrl");
        currentPosition = intent.getIntExtra("imagePosition", 0);
        pageIndicator.setText((currentPosition + 1) + "/" + imageUrls.size());
    }

    private void closeWithAnimation() {
        // The transition override has to follow finish; 0 means no enter animation for the screen
        // underneath, and zoomout plays as this one leaves.
        finish();
        overridePendingTransition(0, R.anim.zoomout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.vp_image);
        pageIndicator = findViewById(R.id.tv_edit_picture);
        backButton = findViewById(R.id.iv_back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same exit animation as a tap, so both close the screen alike.
        overridePendingTransition(0, R.anim.zoomout);
    }

    @Override
    protected void initListener() {
        // The extras are read first because the adapter's count and setCurrentItem both depend on
        // imageUrls and currentPosition.
        readIntentExtras();

        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSaveMenu(view);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        };
        tapListener = new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                closeWithAnimation();
            }
        };

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen without the zoom-out override used by a tap or
                // a back press.
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        // A window feature must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while images are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_show_banner_image;
    }

    @Override
    protected void onDestroy() {
        imageUrls = null;
        tapListener = null;
        // The page listener and the adapter are detached before super.onDestroy, so the pager no
        // longer calls into this activity or holds its pages.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.setAdapter(null);
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping currentPosition current here is what makes a save target the page on screen.
        currentPosition = position;
        pageIndicator.setText((currentPosition + 1) + "/" + imageUrls.size());
    }
}
