/*
 * Binds the views of the enterprise info screen into fields of an EnterpriseInfoActivity and
 * clears them again later. The constructor looks up each id under the given source view and
 * assigns the view, cast to the field's type, to the matching field. unbind sets the same twenty
 * fields back to null. The binding keeps its target until unbind, which may run only once.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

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

/**
 * Construction fills the target's fields at once. The caller keeps the instance as an Unbinder and
 * calls unbind when the views are no longer needed.
 */
public class EnterpriseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private EnterpriseInfoActivity target;

  /**
   * source must contain every id listed below. Utils.findRequiredViewAsType throws
   * IllegalStateException naming the field when a view is missing or has another type, so one
   * absent view stops the whole binding.
   */
  public EnterpriseInfoActivity_ViewBinding(EnterpriseInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // cover is bound as the app's IBanner class, so the layout's view under this id must be that
    // class or a subclass of it.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.uploadCover = Utils.findRequiredViewAsType(source, R.id.uploadCover, "field 'uploadCover'", TextView.class);
    target.addCover = Utils.findRequiredViewAsType(source, R.id.addCover, "field 'addCover'", TextView.class);
    target.coverTips = Utils.findRequiredViewAsType(source, R.id.coverTips, "field 'coverTips'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", ImageView.class);
    target.editBaseInfo = Utils.findRequiredViewAsType(source, R.id.editBaseInfo, "field 'editBaseInfo'", LinearLayout.class);
    // tabLayout and viewPager are looked up like the rest. Nothing here links them to each other.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.noPageLay = Utils.findRequiredViewAsType(source, R.id.noPageLay, "field 'noPageLay'", NestedScrollView.class);
    target.sendDynamics = Utils.findRequiredViewAsType(source, R.id.sendDynamics, "field 'sendDynamics'", TextView.class);
    target.pageLay = Utils.findRequiredViewAsType(source, R.id.pageLay, "field 'pageLay'", LinearLayout.class);
    target.sendDynamicsBottom = Utils.findRequiredViewAsType(source, R.id.sendDynamicsBottom, "field 'sendDynamicsBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view field is nulled. A
    // second unbind call therefore finds null and throws instead of running twice.
    EnterpriseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. Activity code that
    // reads these fields after unbind sees null.
    target.back = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.title = null;
    target.cover = null;
    target.uploadCover = null;
    target.addCover = null;
    target.coverTips = null;
    target.logo = null;
    target.companyName = null;
    target.phone = null;
    target.scale = null;
    target.editIcon = null;
    target.editBaseInfo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.noPageLay = null;
    target.sendDynamics = null;
    target.pageLay = null;
    target.sendDynamicsBottom = null;
  }
}
