/*
 * Builds the discovery screen as tabs over a ViewPager, one page per scene. initData wires an
 * empty adapter to the pager and tab strip, initView creates TagListPresenter, and initListener
 * asks it for the scenes. When they arrive, the adapter's items are replaced and the tabs rebuild
 * from the page titles.
 */
package com.garvebex.life.ui.community.found;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;
import com.garvebex.life.bean.FoundSceneItemBean;
import com.garvebex.life.ui.base.BaseFragment;
import com.garvebex.life.ui.community.controller.callback.FoundSceneCallback;
import com.garvebex.life.ui.community.controller.dynamic.TagListPresenter;

import java.util.ArrayList;

/**
 * 发现界面
 */
public class FoundFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private TagListPresenter presenter;
    private ScenePagerAdapter adapter;


    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        adapter = new ScenePagerAdapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        // The tabs follow the pager, so their titles come from getPageTitle and stay empty until
        // scenes load.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_c19f6d));
    }

    @Override
    protected void initListener() {
        presenter.loadTags();
    }

    @Override
    protected void initView() {
        presenter = new TagListPresenter(new SceneListListener());

    }

    private class SceneListListener implements FoundSceneCallback {

        @Override
        public void onFoundScenesLoaded(ArrayList<FoundSceneItemBean> itemBeans) {
            // Clearing first means a repeated load replaces the tabs rather than appending
            // duplicates.
            adapter.getItems().clear();
            adapter.getItems().addAll(itemBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    private class ScenePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<FoundSceneItemBean> items;

        ScenePagerAdapter(FragmentManager fm) {
            super(fm);
            items = new ArrayList<>();
        }

        ArrayList<FoundSceneItemBean> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            FoundSceneItemBean bean = items.get(position);
            Fragment fragment = new FoundSceneFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("scene", bean.id);
            bundle.putInt("pageIndex", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).name;
        }
    }
}
