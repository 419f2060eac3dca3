/*
 * Fills the fragment's three view fields from an inflated layout and clears them again on unbind.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class JobManagerFragment_ViewBinding implements Unbinder {
  private JobManagerFragment target;

  public JobManagerFragment_ViewBinding(JobManagerFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // appears in the error raised when a required view is missing.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    JobManagerFragment target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
