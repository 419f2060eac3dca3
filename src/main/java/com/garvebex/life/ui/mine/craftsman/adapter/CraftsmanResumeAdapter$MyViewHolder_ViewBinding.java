/*
 * Resolves the six views of a CraftsmanResumeAdapter row, including the spacer, the photo and the
 * time label, into its holder and later clears them. unbind can succeed only once, because it
 * nulls its own holder reference first.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class CraftsmanResumeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CraftsmanResumeAdapter.MyViewHolder holder;

  public CraftsmanResumeAdapter$MyViewHolder_ViewBinding(CraftsmanResumeAdapter.MyViewHolder holder,
      View view) {
    this.holder = holder;
    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    holder.marginBottom = Utils.findRequiredViewAsType(view, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    holder.photo = Utils.findRequiredViewAsType(view, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    holder.experience = Utils.findRequiredViewAsType(view, R.id.experience, "field 'experience'", TextView.class);
    holder.salary = Utils.findRequiredViewAsType(view, R.id.salary, "field 'salary'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    CraftsmanResumeAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first is what makes a repeated unbind throw.
    this.holder = null;

    holder.marginBottom = null;
    holder.photo = null;
    holder.name = null;
    holder.experience = null;
    holder.salary = null;
    holder.time = null;
  }
}
