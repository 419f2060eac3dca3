/*
 * Binds the five views of an AddShieldAdapter row into its holder's fields and clears them again.
 * The constructor looks each view up by id inside the row view and assigns it. unbind drops the
 * holder reference and nulls the same fields, and it may run only once per binding.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class AddShieldAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddShieldAdapter.MyViewHolder holder;

  public AddShieldAdapter$MyViewHolder_ViewBinding(AddShieldAdapter.MyViewHolder holder, View view) {
    this.holder = holder;
    // Each required lookup throws if the id is missing from the row or the view has another type,
    // and the message names the field.
    holder.radioLay = Utils.findRequiredViewAsType(view, R.id.radioLay, "field 'radioLay'", LinearLayout.class);
    holder.radioIcon = Utils.findRequiredViewAsType(view, R.id.radioIcon, "field 'radioIcon'", ImageView.class);
    holder.logo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    holder.companyName = Utils.findRequiredViewAsType(view, R.id.companyName, "field 'companyName'", TextView.class);
    holder.position = Utils.findRequiredViewAsType(view, R.id.position, "field 'position'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShieldAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.radioLay = null;
    holder.radioIcon = null;
    holder.logo = null;
    holder.companyName = null;
    holder.position = null;
  }
}
