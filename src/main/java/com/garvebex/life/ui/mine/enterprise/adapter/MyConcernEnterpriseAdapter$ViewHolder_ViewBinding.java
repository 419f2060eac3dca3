/*
 * Attaches a MyConcernEnterpriseAdapter.ViewHolder to its row's logo, name and cancel views, and
 * detaches it later. The constructor finds each view by id in the source view and assigns it with
 * a type check, and unbind nulls the stored holder and then the three fields.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class MyConcernEnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyConcernEnterpriseAdapter.ViewHolder target;

  public MyConcernEnterpriseAdapter$ViewHolder_ViewBinding(MyConcernEnterpriseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or has another type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyConcernEnterpriseAdapter.ViewHolder target = this.target;
    // The holder reference is cleared on the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
    target.cancel = null;
  }
}
