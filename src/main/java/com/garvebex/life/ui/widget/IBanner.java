package com.garvebex.life.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.util.DensityUtil;
import com.garvebex.life.util.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

import banner.widget.core.listener.BannerItemClickListener;

/**
 * Pages of images that turn to the next one every three seconds and can be swiped; after the last
 * image comes the first again. Images are resource ids (Integer) or URLs (String). The screens set
 * it up with setBannerStyle, setPageMargin, setBannerSize, the listeners and setImages, then call
 * start(); update() later replaces the images. While a finger is down the pages stay put.
 */
public class IBanner extends FrameLayout {

    private static final long TURN_DELAY = 3000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final ImageAdapter adapter = new ImageAdapter();
    private final List<Object> images = new ArrayList<>();
    private int bannerStyle;
    private BannerSize bannerSize;
    private BannerItemClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() < 2) {
                return;
            }
            // Back to the first image without sliding across all the others.
            int next = (pager.getCurrentItem() + 1) % images.size();
            pager.setCurrentItem(next, next != 0);
            scheduleTurn();
        }
    };

    public IBanner(Context context) {
        this(context, null);
    }

    public IBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = DensityUtil.dp2px(context, 8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Style 1 shows a row of dots under the pages, one per image, the current one solid; any other
     * style shows the pages alone. A single image never gets dots.
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        buildDots();
    }

    /**
     * Pixels between two pages while they slide; a negative margin lets them overlap.
     */
    public void setPageMargin(int margin) {
        pager.setPageMargin(margin);
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
        requestLayout();
    }

    public void setOnBannerClickListener(BannerItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The listener hears the index of the image shown, as the click listener does.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    /**
     * The images shown once start() runs. The list is copied.
     */
    public void setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    public void start() {
        started = true;
        if (pager.getAdapter() == null) {
            pager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        showFirst();
    }

    /**
     * Replaces the images and shows the first of them; before start() it only stores them.
     */
    public void update(List<?> images) {
        setImages(images);
        if (started) {
            adapter.notifyDataSetChanged();
            showFirst();
        }
    }

    private void showFirst() {
        pager.setCurrentItem(0, false);
        buildDots();
        scheduleTurn();
    }

    private void scheduleTurn() {
        removeCallbacks(turnPage);
        if (started && images.size() > 1) {
            postDelayed(turnPage, TURN_DELAY);
        }
    }

    private void buildDots() {
        dots.removeAllViews();
        if (bannerStyle != 1 || images.size() < 2) {
            return;
        }
        int size = DensityUtil.dp2px(getContext(), 6);
        int gap = DensityUtil.dp2px(getContext(), 3);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = gap;
            params.rightMargin = gap;
            dots.addView(dot, params);
        }
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * With a size set, the height follows the width in that ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (bannerSize != null && bannerSize.width > 0 && width > 0) {
            int height = width * bannerSize.height / bannerSize.width;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            Object image = images.get(position);
            if (image instanceof Integer) {
                FrescoImageLoader.loadResource(imageView, (Integer) image);
            } else {
                FrescoImageLoader.loadUrl(imageView, (String) image);
            }
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt after update(), so no page keeps an old image.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
