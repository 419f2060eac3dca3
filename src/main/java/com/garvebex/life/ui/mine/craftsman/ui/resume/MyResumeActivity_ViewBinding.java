/*
 * Connects a MyResumeActivity to its view tree and later disconnects it, implementing
 * ButterKnife's Unbinder. The constructor looks up each of the activity's twenty-two view fields
 * by resource id in the source view and assigns it with the expected type. unbind clears the same
 * fields so the activity no longer holds those views. The constructor must run before unbind, and
 * unbind may be called only once.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IBanner;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * used up.
   */
  private MyResumeActivity target;

  /**
   * Every lookup goes through findRequiredViewAsType. It throws an exception carrying the quoted
   * field description when the id is missing from source or the view is not of the requested
   * class, so a layout missing any of these ids breaks construction. IBanner and XTabLayout are
   * custom widget types, so the layout must use views of those classes or their subclasses.
   */
  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.uploadCover = Utils.findRequiredViewAsType(source, R.id.uploadCover, "field 'uploadCover'", TextView.class);
    target.addCover = Utils.findRequiredViewAsType(source, R.id.addCover, "field 'addCover'", TextView.class);
    target.coverTips = Utils.findRequiredViewAsType(source, R.id.coverTips, "field 'coverTips'", TextView.class);
    target.hiddenResumeLay = Utils.findRequiredViewAsType(source, R.id.hiddenResumeLay, "field 'hiddenResumeLay'", LinearLayout.class);
    target.hiddenResumeIcon = Utils.findRequiredViewAsType(source, R.id.hiddenResumeIcon, "field 'hiddenResumeIcon'", ImageView.class);
    target.editBaseInfo = Utils.findRequiredViewAsType(source, R.id.editBaseInfo, "field 'editBaseInfo'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.noPageLay = Utils.findRequiredViewAsType(source, R.id.noPageLay, "field 'noPageLay'", NestedScrollView.class);
    target.sendDynamics = Utils.findRequiredViewAsType(source, R.id.sendDynamics, "field 'sendDynamics'", TextView.class);
    target.pageLay = Utils.findRequiredViewAsType(source, R.id.pageLay, "field 'pageLay'", LinearLayout.class);
    target.sendDynamicsBottom = Utils.findRequiredViewAsType(source, R.id.sendDynamicsBottom, "field 'sendDynamicsBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeActivity target = this.target;
    // The first call already nulled target, so a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulls exactly the fields set in the constructor. A field added there must also be cleared
    // here, or the activity keeps a reference to that view after unbinding.
    target.back = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title = null;
    target.cover = null;
    target.uploadCover = null;
    target.addCover = null;
    target.coverTips = null;
    target.hiddenResumeLay = null;
    target.hiddenResumeIcon = null;
    target.editBaseInfo = null;
    target.logo = null;
    target.nickName = null;
    target.age = null;
    target.experience = null;
    target.sexIcon = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.noPageLay = null;
    target.sendDynamics = null;
    target.pageLay = null;
    target.sendDynamicsBottom = null;
  }
}
