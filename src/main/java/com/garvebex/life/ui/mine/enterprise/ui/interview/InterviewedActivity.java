/*
 * Shows a tabbed screen where each of the four titles gets its own InterviewedStateFragment page,
 * and each page learns which tab it serves through a "position" argument. initData colors the
 * status bar, installs the pager adapter and links the tab strip to the pager. initView wires the
 * back icon to finish the activity. The adapter caches each page fragment by index in the shared
 * fragments map, so repeated getItem calls for the same index return the same instance.
 */
package com.garvebex.life.ui.mine.enterprise.ui.interview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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
     * Tab labels. Their count sets how many pages the adapter reports, and each index is passed to
     * its page as the position.
     */
    private String[] titles = new String[]{"待回复", "已接受", "已拒绝", "已过期"};
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragments=new HashMap<>();


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.color_c19f6d),0);
        viewPager.setAdapter(new InterviewedPagerAdapter(getSupportFragmentManager()));
        // Once linked, the strip builds its tabs from the adapter's page count and page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        back.setOnClickListener(v->{
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interviewed;
    }

    class InterviewedPagerAdapter extends FragmentPagerAdapter{

        InterviewedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment already made for this index is reused. Otherwise a new one is created
            // with the index as its "position" argument and stored. For example, index 2 yields a
            // page whose position argument is 2.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment=new InterviewedStateFragment();
                Bundle arguments=new Bundle();
                arguments.putInt("position",position);
                fragment.setArguments(arguments);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
