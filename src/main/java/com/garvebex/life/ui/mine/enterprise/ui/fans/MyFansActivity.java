/*
 * Hosts the fans screen: a ViewPager with two tabs titled from pageTitles, where tab 0 shows
 * EnterpriseFragment and tab 1 shows CraftsmanFragment. FansPagerAdapter gets each page from
 * getFragment, which builds a fragment once per position and returns the cached instance after
 * that. The back control finishes the activity.
 */
package com.garvebex.life.ui.mine.enterprise.ui.fans;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseActivity {

    /**
     * Its length sets the page count, and its order must match the positions handled in
     * getFragment.
     */
    private String[] pageTitles = new String[]{
            "团队", "团员"
    };

    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);

        viewPager.setAdapter(new FansPagerAdapter(getSupportFragmentManager()));
        // Called after setAdapter, so the tab layout is linked to a pager that already has its
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
    }

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    private Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new EnterpriseFragment();
                    break;
                case 1:
                    fragment = new CraftsmanFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    /**
     * 适配器
     */
    class FansPagerAdapter extends FragmentPagerAdapter {
        FansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for the position,
            // and the cache makes any repeated call return the same instance.
            return getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
