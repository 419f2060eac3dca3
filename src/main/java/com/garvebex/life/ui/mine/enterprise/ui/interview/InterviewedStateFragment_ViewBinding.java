/*
 * Binds the fragment's spring container, recycler and empty-result view by id from the inflated
 * root, failing through Utils when one is missing or of the wrong type. unbind nulls all three
 * fields, which is why the fragment's load callback checks springView before touching views. A
 * second unbind throws IllegalStateException.
 */
package com.garvebex.life.ui.mine.enterprise.ui.interview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class InterviewedStateFragment_ViewBinding implements Unbinder {
  private InterviewedStateFragment target;

  public InterviewedStateFragment_ViewBinding(InterviewedStateFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    InterviewedStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
