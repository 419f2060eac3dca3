/*
 * Binds the single nested RecyclerView of EnterprisePageAdapter's dynamics row into an ItemHolder
 * and clears it on unbind.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class EnterprisePageAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EnterprisePageAdapter.ItemHolder target;

  public EnterprisePageAdapter$ItemHolder_ViewBinding(EnterprisePageAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // The lookup uses the id recycleView and throws if the layout lacks that view or it is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnterprisePageAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
