/*
 * Assigns and clears the six view fields of FocusEnterpriseAdapter$MyViewHolder. The constructor
 * finds each view by id in the row and keeps the holder. unbind releases that holder, nulls the
 * same fields, and refuses a second call.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class FocusEnterpriseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FocusEnterpriseAdapter$MyViewHolder holder;

  public FocusEnterpriseAdapter$MyViewHolder_ViewBinding(FocusEnterpriseAdapter$MyViewHolder holder,
      View view) {
    this.holder = holder;
    // A missing id or a view of the wrong type makes the lookup throw with the field name in the
    // message.
    holder.rlItemLayout = Utils.findRequiredViewAsType(view, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
    holder.sdvLogo = Utils.findRequiredViewAsType(view, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvFirmPosition = Utils.findRequiredViewAsType(view, R.id.tv_firm_position, "field 'tvFirmPosition'", TextView.class);
    holder.flWelfare = Utils.findRequiredViewAsType(view, R.id.fl_welfare, "field 'flWelfare'", TagFlowLayout.class);
    holder.btnDelete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    FocusEnterpriseAdapter$MyViewHolder holder = this.holder;
    // A null reference means unbind already ran, so the call fails instead of repeating.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder before the fields are cleared leaves the binding marked as cleared.
    this.holder = null;

    holder.rlItemLayout = null;
    holder.sdvLogo = null;
    holder.tvName = null;
    holder.tvFirmPosition = null;
    holder.flWelfare = null;
    holder.btnDelete = null;
  }
}
