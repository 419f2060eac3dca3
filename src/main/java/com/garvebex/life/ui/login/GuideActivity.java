/*
 * Shows a three-page ViewPager introduction. initPages inflates one view per page from a shared
 * layout and pairs each view with an image by index, and the adapter sets the image whenever a
 * page is instantiated. Only the last page shows the sup view. Tapping it records in UserPrefs
 * that the guide was seen, opens LoginActivity and finishes this screen.
 */
package com.garvebex.life.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The two lists are matched by index. getCount uses the image count while instantiateItem
     * indexes the views, so both lists need the same length.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<Integer> pageImages = new ArrayList<>();

    /**
     * Each page gets its own inflated view even though the layout is shared, because a View can
     * have only one parent and a ViewPager keeps neighbouring pages attached at once.
     */
    private void initPages() {
        View page1 = getLayoutInflater().inflate(R.layout.view_guide_item1, null);
        View page2 = getLayoutInflater().inflate(R.layout.view_guide_item1, null);
        View page3 = getLayoutInflater().inflate(R.layout.view_guide_item1, null);

        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);

        pageImages.add(R.mipmap.p1);
        pageImages.add(R.mipmap.p2);
        pageImages.add(R.mipmap.p3);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, pageViews, pageImages);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        initPages();
    }

    @Override
    protected void initView() {

    }


    /**
     * 内部类 GuidePagerAdapter
     */
    private class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private Context context;
        private List<View> views;
        private List<Integer> images;

        public GuidePagerAdapter(Context context, List<View> views, List<Integer> images) {
            this.context = context;
            this.views = views;
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the pre-inflated views rather than new ones, and the view itself is
            // returned as the page key, which is why isViewFromObject compares by identity.
            View page = views.get(position);
            ImageView imageView = page.findViewById(R.id.guideImage);
            TextView sup = page.findViewById(R.id.sup);

            imageView.setImageResource(images.get(position));

            // With three views, only position 2 shows sup.
            if (position == views.size() - 1) {
                sup.setVisibility(View.VISIBLE);
            }else {
                sup.setVisibility(View.GONE);
            }

            // The listener is attached on every page but can only be tapped where sup is visible.
            sup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserPrefs.getInstance().setGuide(true);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
