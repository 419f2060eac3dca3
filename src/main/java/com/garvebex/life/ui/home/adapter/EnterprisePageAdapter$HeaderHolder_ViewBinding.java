/*
 * Looks up the header row views of EnterprisePageAdapter, which are the job section, the show-all
 * button, the social section title, the nested job list and a divider, and stores them in a
 * HeaderHolder. unbind nulls them and may run only once.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class EnterprisePageAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private EnterprisePageAdapter.HeaderHolder target;

  public EnterprisePageAdapter$HeaderHolder_ViewBinding(EnterprisePageAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.jobLay = Utils.findRequiredViewAsType(source, R.id.jobLay, "field 'jobLay'", LinearLayout.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", LinearLayout.class);
    target.socialTitle = Utils.findRequiredViewAsType(source, R.id.socialTitle, "field 'socialTitle'", LinearLayout.class);
    // The field recyclerView is bound to the view whose id is spelled recycleView. Renaming either
    // side requires matching the other.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.jobLine = Utils.findRequiredViewAsType(source, R.id.jobLine, "field 'jobLine'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterprisePageAdapter.HeaderHolder target = this.target;
    // The target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobLay = null;
    target.showAll = null;
    target.socialTitle = null;
    target.recyclerView = null;
    target.jobLine = null;
  }
}
