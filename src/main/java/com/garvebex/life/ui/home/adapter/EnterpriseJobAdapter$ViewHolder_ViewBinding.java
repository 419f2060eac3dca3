/*
 * Looks up the seven views of a job list row in the given root view and stores them in an
 * EnterpriseJobAdapter.ViewHolder. unbind nulls those fields and may be called only once per
 * binding.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class EnterpriseJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterpriseJobAdapter.ViewHolder target;

  public EnterpriseJobAdapter$ViewHolder_ViewBinding(EnterpriseJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class. Both photo and logo must be SimpleDraweeViews.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseJobAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.logo = null;
    target.companyName = null;
    target.jobName = null;
    target.experience = null;
    target.salary = null;
  }
}
