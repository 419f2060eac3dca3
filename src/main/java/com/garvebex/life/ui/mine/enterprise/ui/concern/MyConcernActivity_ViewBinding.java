/*
 * Looks up the back button, tab bar and pager of MyConcernActivity by id, stores them in its
 * fields, and sets them to null again on unbind.
 */
package com.garvebex.life.ui.mine.enterprise.ui.concern;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;

public class MyConcernActivity_ViewBinding implements Unbinder {
  private MyConcernActivity target;

  /**
   * The target's fields are written directly, so they must stay visible to this class. A missing
   * or wrongly typed view throws here and names the field.
   */
  public MyConcernActivity_ViewBinding(MyConcernActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyConcernActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw.
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
