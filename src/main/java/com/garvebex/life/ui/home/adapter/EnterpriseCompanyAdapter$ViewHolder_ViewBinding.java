/*
 * Looks up each view of a company list row inside the given root view and stores it in the
 * matching field of an EnterpriseCompanyAdapter.ViewHolder, and clears those fields again on
 * unbind. The constructor does every lookup at once, and unbind may follow it only once, because
 * the first call drops the held target.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class EnterpriseCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterpriseCompanyAdapter.ViewHolder target;

  public EnterpriseCompanyAdapter$ViewHolder_ViewBinding(EnterpriseCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is of another class, so the row layout must contain all six ids.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressMax = Utils.findRequiredViewAsType(source, R.id.addressMax, "field 'addressMax'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseCompanyAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.companyName = null;
    target.address = null;
    target.addressMax = null;
    target.scale = null;
  }
}
