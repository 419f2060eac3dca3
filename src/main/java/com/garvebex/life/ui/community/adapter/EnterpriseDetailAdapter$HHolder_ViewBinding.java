/*
 * Fills and clears the avatar, name and follow-button fields of an
 * EnterpriseDetailAdapter.HHolder. The constructor finds each view by id in source, and unbind
 * nulls the fields and drops the target, so unbind may run only once.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class EnterpriseDetailAdapter$HHolder_ViewBinding implements Unbinder {
  private EnterpriseDetailAdapter.HHolder target;

  public EnterpriseDetailAdapter$HHolder_ViewBinding(EnterpriseDetailAdapter.HHolder target,
      View source) {
    this.target = target;

    // The field is sdvHeader but its view id is sdv_header, and the error text names the field.
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseDetailAdapter.HHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sdvHeader = null;
    target.name = null;
    target.concern = null;
  }
}
