/*
 * Hosts two JobManagerFragment pages, one per title, and switches between them with a tab strip;
 * each page gets its index as the "position" argument. The shared fragments map is filled both
 * when getItem creates a page and when instantiateItem returns one, including instances the
 * FragmentManager restores. As a result, the map holds the fragments actually attached. New posts
 * are made in JobSendActivity, started with request code MessageCode.JOB_MANAGE, and its result
 * reaches the pages through onActivityResult.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;
import com.garvebex.life.bean.MessageCode;
import com.garvebex.life.popup.QuestionMarkPopup;
import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.util.StatusBarUtils;

import java.util.HashMap;

/**
 * 管理页面
 */
public class JobManagerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] titles = new String[]{"已上线","已下线"};
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragments=new HashMap<>();

    private void setupViewPager() {
        PagerAdapter adapter = new JobPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting index 0 and notifying after the tabs are linked starts the screen on the first
        // page, with tabs matching the adapter.
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentForImageView(this, 0, null);
        StatusBarUtils.setLightMode(this);
    }

    /**
     * Forwards every result to all cached pages so both lists can refresh, for example after a new
     * post. Only pages already instantiated are in the map and receive it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //同步刷新全部的页面
        for (Fragment fragment : fragments.values()) {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @OnClick({R.id.iv_back, R.id.v_about_qmark,R.id.t_new_post})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.v_about_qmark:
                // The popup receives the back icon view along with the activity.
                new QuestionMarkPopup(this, iv_back);
                break;
            case R.id.t_new_post:
                startActivityForResult(new Intent(this,JobSendActivity.class), MessageCode.JOB_MANAGE);
                break;
        }
    }

    @Override
    protected void initListener() {
        setupViewPager();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_mang;
    }

    class JobPagerAdapter extends FragmentPagerAdapter{

        JobPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls getItem only when it holds no fragment for this index, and the
            // cached instance is returned when one exists.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                Bundle arguments=new Bundle();
                arguments.putInt("position",position);
                fragment=new JobManagerFragment();
                fragment.setArguments(arguments);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager already holds, for example after the
            // activity is recreated, rather than one made by getItem. Recording it keeps the map
            // pointing at the live page that onActivityResult forwards to.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
