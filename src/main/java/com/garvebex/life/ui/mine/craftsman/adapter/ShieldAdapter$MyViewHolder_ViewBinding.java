/*
 * Binds the logo, name, address and delete views of a ShieldAdapter row into its holder, and nulls
 * them on unbind. A second unbind throws.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class ShieldAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShieldAdapter.MyViewHolder holder;

  public ShieldAdapter$MyViewHolder_ViewBinding(ShieldAdapter.MyViewHolder holder, View view) {
    this.holder = holder;
    // Every lookup is required and throws, naming the field, if the id is missing or the view type
    // does not match.
    holder.logo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    holder.companyName = Utils.findRequiredViewAsType(view, R.id.companyName, "field 'companyName'", TextView.class);
    holder.position = Utils.findRequiredViewAsType(view, R.id.position, "field 'position'", TextView.class);
    holder.delete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShieldAdapter.MyViewHolder holder = this.holder;
    // The holder reference doubles as the "still bound" flag that unbind checks.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.logo = null;
    holder.companyName = null;
    holder.position = null;
    holder.delete = null;
  }
}
