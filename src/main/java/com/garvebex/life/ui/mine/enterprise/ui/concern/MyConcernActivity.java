/*
 * Hosts two tabs in a ViewPager, with titles from titles: tab 0 shows EnterpriseFragment and tab 1
 * shows CraftsmanFragment. The pager adapter asks getFragment for each page. getFragment builds a
 * fragment on the first request and keeps it in the fragments map under its position.
 */
package com.garvebex.life.ui.mine.enterprise.ui.concern;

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

public class MyConcernActivity extends BaseActivity {
  @BindView(R.id.back)
  LinearLayout back;
  @BindView(R.id.tabLayout)
  XTabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;

  /**
   * The array length sets the page count (two here), and its order must match the switch in
   * getFragment.
   */
  private String[] titles = {"团队", "团员"};
  @SuppressLint("UseSparseArrays")
  private Map<Integer, Fragment> fragments = new HashMap<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_concern;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    StatusBarUtils.setColor(this, getResources().getColor(R.color.color_c19f6d), 0);
    viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    // The tabs take their labels from getPageTitle, so the pager adapter must be set before this
    // call.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initView() {
    back.setOnClickListener(v -> finish());
  }

  private Fragment getFragment(int position) {
    // Later requests for the same position return the instance already stored in the map.
    Fragment fragment = fragments.get(position);
    if (fragment == null) {
      switch (position) {
        case 0:
          fragment = new EnterpriseFragment();
          break;
        case 1:
          fragment = new CraftsmanFragment();
          break;
      }

      fragments.put(position, fragment);
    }

    return fragment;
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
      // Goes through getFragment, so each page is created on first use and then reused.
      return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }

}
