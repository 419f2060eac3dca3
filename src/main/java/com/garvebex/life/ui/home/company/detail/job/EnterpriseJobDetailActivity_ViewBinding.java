/*
 * Binds the job detail screen's views to the activity's fields, and later releases them. The
 * constructor looks up each view in the given root by its resource id and stores it in the
 * matching field of the target. unbind clears those same fields so the activity stops holding the
 * views. The constructor must run before any of those fields are read, and unbind can succeed only
 * once per binding.
 */
package com.garvebex.life.ui.home.company.detail.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.ui.widget.IInviteMenu;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class EnterpriseJobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null here marks a binding that has
   * already been cleared.
   */
  private EnterpriseJobDetailActivity target;

  /**
   * Every lookup is required. findRequiredViewAsType throws an exception naming the quoted field
   * when the id is absent from source or the view is not of the given class. So a layout edit that
   * removes or retypes one of these views breaks construction instead of leaving a null field.
   */
  public EnterpriseJobDetailActivity_ViewBinding(EnterpriseJobDetailActivity target, View source) {
    this.target = target;

    // Each assignment is independent of the others. A new view field needs one line here and a
    // matching null assignment in unbind.
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.starIcon = Utils.findRequiredViewAsType(source, R.id.starIcon, "field 'starIcon'", ImageView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    // The field name and resource id differ here: date is bound to tv_date, so renaming either
    // side means updating this line.
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.brightLay = Utils.findRequiredViewAsType(source, R.id.brightLay, "field 'brightLay'", TagFlowLayout.class);
    target.descriptionLay = Utils.findRequiredViewAsType(source, R.id.descriptionLay, "field 'descriptionLay'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.requireLay = Utils.findRequiredViewAsType(source, R.id.requireLay, "field 'requireLay'", LinearLayout.class);
    target.require = Utils.findRequiredViewAsType(source, R.id.require, "field 'require'", TextView.class);
    target.companyLay = Utils.findRequiredViewAsType(source, R.id.companyLay, "field 'companyLay'", LinearLayout.class);
    target.sdv_logo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'sdv_logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // companyFlow reads the fl_company_requires id, and the next line binds mapView to the map id;
    // both ids differ from their field names.
    target.companyFlow = Utils.findRequiredViewAsType(source, R.id.fl_company_requires, "field 'companyFlow'", TagFlowLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // Two bottom bars are bound, one with chat and post actions and one with a single chat action,
    // and both must exist in the layout.
    target.craftsmanBottom = Utils.findRequiredViewAsType(source, R.id.craftsmanBottom, "field 'craftsmanBottom'", LinearLayout.class);
    target.craftsmanChat = Utils.findRequiredViewAsType(source, R.id.craftsmanChat, "field 'craftsmanChat'", TextView.class);
    target.craftsmanPost = Utils.findRequiredViewAsType(source, R.id.craftsmanPost, "field 'craftsmanPost'", TextView.class);
    target.enterpriseBottom = Utils.findRequiredViewAsType(source, R.id.enterpriseBottom, "field 'enterpriseBottom'", LinearLayout.class);
    target.enterpriseChat = Utils.findRequiredViewAsType(source, R.id.enterpriseChat, "field 'enterpriseChat'", TextView.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.inviteMenu = Utils.findRequiredViewAsType(source, R.id.inviteMenu, "field 'inviteMenu'", IInviteMenu.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local first, so its fields can still be cleared after the binding's
    // own reference is dropped.
    EnterpriseJobDetailActivity target = this.target;
    // A second call finds the reference already null and throws, so each binding can be released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be collected while the activity object lives on. Any
    // activity code that touches these fields after unbind sees null.
    target.noResult = null;
    target.iException = null;
    target.cover = null;
    target.jobName = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.back = null;
    target.tip = null;
    target.star = null;
    target.share = null;
    target.starIcon = null;
    target.experience = null;
    target.salary = null;
    target.date = null;
    target.brightLay = null;
    target.descriptionLay = null;
    target.description = null;
    target.requireLay = null;
    target.require = null;
    target.companyLay = null;
    target.sdv_logo = null;
    target.companyName = null;
    target.addressLay = null;
    target.address = null;
    target.companyFlow = null;
    target.mapView = null;
    target.craftsmanBottom = null;
    target.craftsmanChat = null;
    target.craftsmanPost = null;
    target.enterpriseBottom = null;
    target.enterpriseChat = null;
    target.fromTime = null;
    target.inviteMenu = null;
  }
}
