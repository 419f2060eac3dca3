/*
 * Fills the activity's back button, tab layout and pager fields from views found by id in the
 * source view, and sets them back to null on unbind.
 */
package com.garvebex.life.ui.mine.craftsman.ui.interview;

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

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InterviewedActivity target = this.target;
    // Unbinding works only once, because target is cleared first and a second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
