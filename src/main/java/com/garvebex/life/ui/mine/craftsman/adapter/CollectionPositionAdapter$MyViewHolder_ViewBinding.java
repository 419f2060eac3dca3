/*
 * Fills and clears the nine view fields of CollectionPositionAdapter$MyViewHolder. The constructor
 * resolves each field by id within the row view and keeps the holder, so that unbind can later
 * null exactly those fields. After unbind, this binding holds no reference to the holder or to its
 * views.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class CollectionPositionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollectionPositionAdapter$MyViewHolder holder;

  public CollectionPositionAdapter$MyViewHolder_ViewBinding(CollectionPositionAdapter$MyViewHolder holder, View view) {
    this.holder = holder;
    // Each required lookup throws if the id is missing from the row or the found view is not the
    // requested type, and the message names the field.
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvWorkExperience = Utils.findRequiredViewAsType(view, R.id.tv_work_experience, "field 'tvWorkExperience'", TextView.class);
    holder.tvFirmPosition = Utils.findRequiredViewAsType(view, R.id.tv_firm_position, "field 'tvFirmPosition'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.flWelfare = Utils.findRequiredViewAsType(view, R.id.fl_welfare, "field 'flWelfare'", TagFlowLayout.class);
    holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvSalary = Utils.findRequiredViewAsType(view, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    holder.btnDelete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    holder.rlItemLayout = Utils.findRequiredViewAsType(view, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionPositionAdapter$MyViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws instead of clearing the fields
    // twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so even the first call marks this
    // binding as cleared.
    this.holder = null;

    holder.tvTitle = null;
    holder.tvWorkExperience = null;
    holder.tvFirmPosition = null;
    holder.tvName = null;
    holder.flWelfare = null;
    holder.tvDate = null;
    holder.tvSalary = null;
    holder.btnDelete = null;
    holder.rlItemLayout = null;
  }
}
