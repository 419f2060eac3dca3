/*
 * Connects the activity's back icon, tab strip and pager fields to views found by id in the given
 * root, and clears them again on unbind. The constructor fails through Utils if a required view is
 * missing or of the wrong type. unbind may run only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.garvebex.life.ui.mine.enterprise.ui.interview;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;

public class InterviewedActivity_ViewBinding implements Unbinder {
  private InterviewedActivity target;

  public InterviewedActivity_ViewBinding(InterviewedActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InterviewedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
