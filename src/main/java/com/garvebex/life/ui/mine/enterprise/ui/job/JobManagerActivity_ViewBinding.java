/*
 * Binds the manager activity's back icon, tabs and pager by id, and routes clicks on the back
 * icon, help mark and new-post view to onClickView through debouncing listeners. The three
 * clickable views are kept in fields so unbind can remove their listeners and drop them after
 * nulling the target's fields. Only the back icon is also stored on the target; the other two
 * views are found only to attach clicks.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;

public class JobManagerActivity_ViewBinding implements Unbinder {
  private JobManagerActivity target;

  private View ivBackView;
  private View aboutQmarkView;
  private View newPostView;

  public JobManagerActivity_ViewBinding(JobManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is re-enabled,
    // so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_about_qmark, "method 'onClickView'");
    aboutQmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_new_post, "method 'onClickView'");
    newPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobManagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed because each anonymous listener holds a reference to the target
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    aboutQmarkView.setOnClickListener(null);
    aboutQmarkView = null;
    newPostView.setOnClickListener(null);
    newPostView = null;
  }
}
