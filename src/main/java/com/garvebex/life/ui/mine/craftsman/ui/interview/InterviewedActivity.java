/*
 * Shows four status tabs in a ViewPager, each an InterviewedStateFragment that gets its tab index
 * as the "position" argument. The pager adapter keeps the fragment for each index in
 * fragmentCache. That cache lets onActivityResult pass results on to every live tab. initData sets
 * the status bar colour, attaches the adapter and links the tab strip to the pager.
 */
package com.garvebex.life.ui.mine.craftsman.ui.interview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class InterviewedActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The array sets the tab count and order. Each index becomes the fragment's status position,
     * so the fragment's handling of positions 0, 1 and 2 depends on this order.
     */
    private String[] titles = new String[] {"待回复", "已接受", "已拒绝", "已过期"};
    /**
     * Maps tab index to fragment. Both getItem and instantiateItem write to it, so it ends up
     * holding the instance the FragmentManager really uses.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interviewed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds its tabs from the adapter's getPageTitle, so the adapter has
        // to be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to each cached fragment, and each fragment checks the request code
        // itself.
        for(Fragment fragment : fragmentCache.values()){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a cached fragment or creates one with its index as the "position" argument.
            // For example, index 2 gives a fragment that loads status 2.
            Fragment f = fragmentCache.get(position);
            if(f == null){
                f = new InterviewedStateFragment();
                Bundle arg = new Bundle();
                arg.putInt("position", position);
                f.setArguments(arg);
                fragmentCache.put(position, f);
            }
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // If the FragmentManager already holds a fragment for this slot, for example after
            // recreation, super returns it without calling getItem. Caching it here keeps results
            // going to the visible instance.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
