/*
 * Binds the three views of EnterpriseVideoFragment by id from the inflated layout and clears them
 * again on unbind. Unbind can run only once, since a second call finds target null and throws.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterpriseVideoFragment_ViewBinding implements Unbinder {
  private EnterpriseVideoFragment target;

  public EnterpriseVideoFragment_ViewBinding(EnterpriseVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the layout or the
    // view has another type.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnterpriseVideoFragment target = this.target;
    // Guards against a second unbind after the references below have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
