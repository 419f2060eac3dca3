/*
 * Connects PersonDetailActivity's view fields to the views of its content layout, and clears them
 * again. The constructor resolves each field by resource id under the given root and casts it to
 * the declared class, including library widgets such as SimpleDraweeView, XTabLayout and
 * ViewPager. unbind sets the same fields to null. Construct once after the layout is set and
 * unbind at most once, because a repeated unbind throws.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.IException;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared on unbind so that a second unbind can be detected.
   */
  private PersonDetailActivity target;

  public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes ButterKnife throw IllegalStateException naming
    // the quoted field. The activity's layout must therefore contain all of these ids, including
    // both the craftsmanBottom and enterpriseBottom groups; binding itself does not choose which
    // one is shown.
    target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.concernLay = Utils.findRequiredViewAsType(source, R.id.concernLay, "field 'concernLay'", LinearLayout.class);
    target.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
    target.concernHead = Utils.findRequiredViewAsType(source, R.id.concernHead, "field 'concernHead'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    // cover is bound as the custom IBanner widget rather than a plain image view, so the layout
    // element with this id must be of that class.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sexIcon, "field 'sexIcon'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.craftsmanBottom = Utils.findRequiredViewAsType(source, R.id.craftsmanBottom, "field 'craftsmanBottom'", LinearLayout.class);
    target.craftsmanPhone = Utils.findRequiredViewAsType(source, R.id.craftsmanPhone, "field 'craftsmanPhone'", TextView.class);
    target.craftsmanChat = Utils.findRequiredViewAsType(source, R.id.craftsmanChat, "field 'craftsmanChat'", TextView.class);
    target.enterpriseBottom = Utils.findRequiredViewAsType(source, R.id.enterpriseBottom, "field 'enterpriseBottom'", LinearLayout.class);
    target.enterpriseInvite = Utils.findRequiredViewAsType(source, R.id.enterpriseInvite, "field 'enterpriseInvite'", LinearLayout.class);
    // enterprisePhone is a LinearLayout while craftsmanPhone above is a TextView; changing either
    // view type in the layout needs the matching class here and in the field.
    target.enterprisePhone = Utils.findRequiredViewAsType(source, R.id.enterprisePhone, "field 'enterprisePhone'", LinearLayout.class);
    target.enterpriseChat = Utils.findRequiredViewAsType(source, R.id.enterpriseChat, "field 'enterpriseChat'", TextView.class);
    target.notFit = Utils.findRequiredViewAsType(source, R.id.notFit, "field 'notFit'", LinearLayout.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // target is already null after a first unbind, so calling again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity no longer
    // references its views once the binding is released.
    target.iException = null;
    target.back = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.concernLay = null;
    target.concern = null;
    target.concernHead = null;
    target.tip = null;
    target.share = null;
    target.cover = null;
    target.name = null;
    target.age = null;
    target.work = null;
    target.logo = null;
    target.sexIcon = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.craftsmanBottom = null;
    target.craftsmanPhone = null;
    target.craftsmanChat = null;
    target.enterpriseBottom = null;
    target.enterpriseInvite = null;
    target.enterprisePhone = null;
    target.enterpriseChat = null;
    target.notFit = null;
    target.fromTime = null;
  }
}
