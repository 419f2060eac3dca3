/*
 * Shows four swipeable pages under a tab strip: three CompanyFragment instances told apart by a
 * "state" argument of 0, 1 and 2, then a PositionFragment. initListener fills the page list and
 * wires the adapter and tabs, initView adds a tab listener, and onResult switches pager swiping.
 */
package com.garvebex.life.ui.home.company.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.home.callbacks.BoolCallback;
import com.garvebex.life.ui.widget.IViewPager;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements BoolCallback {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    IViewPager viewPager;

    /**
     * Pages in tab order; must hold as many entries as the adapter has titles, since getCount
     * counts the titles while getItem indexes this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int currentPosition;

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResult(boolean result) {
        viewPager.setScrollable(result);

    }

    @Override
    protected void initListener() {
        CompanyFragment fragmentRecommend = new CompanyFragment();
        Bundle recommend = new Bundle();
        recommend.putInt("state",0);
        fragmentRecommend.setArguments(recommend);
        fragments.add(fragmentRecommend);

        CompanyFragment fragmentHot = new CompanyFragment();
        Bundle hot = new Bundle();
        hot.putInt("state",1);
        fragmentHot.setArguments(hot);
        fragments.add(fragmentHot);

        CompanyFragment fragmentNewest = new CompanyFragment();
        Bundle newest = new Bundle();
        newest.putInt("state",2);
        fragmentNewest.setArguments(newest);
        fragments.add(fragmentNewest);
        fragments.add(new PositionFragment());

        // With four pages, a limit of 3 keeps every page within three steps of any selected one,
        // so none is destroyed while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TabPagerAdapter(getFragmentManager()));
        // Tabs take their labels from getPageTitle of the adapter set just above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initView() {

        tabLayout.addOnTabSelectedListener(new TabChangeListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_man;
    }



    private class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();


        TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles line up by index with fragments: positions 0 to 2 are the company pages with
            // states 0 to 2, and position 3 is the position page.
            titles.add("推荐");
            titles.add("最热");
            titles.add("最新");
            titles.add("职位");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            currentPosition = position;
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Added in initView; its callbacks have empty bodies, so selecting a tab does nothing beyond
     * the page change that setupWithViewPager arranges.
     */
    private class TabChangeListener implements XTabLayout.OnTabSelectedListener {

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
        }
    }
}
