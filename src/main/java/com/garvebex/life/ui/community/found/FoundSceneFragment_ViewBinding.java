/*
 * Binds FoundSceneFragment's refresh container, list and empty view by id and clears them on
 * unbind. The fragment null-checks springView and noResult in its list callback because unbind
 * sets them to null; unbinding twice throws.
 */
package com.garvebex.life.ui.community.found;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class FoundSceneFragment_ViewBinding implements Unbinder {
  private FoundSceneFragment target;

  public FoundSceneFragment_ViewBinding(FoundSceneFragment target, View source) {
    this.target = target;

    // Field springView is bound from layout id spring, and the error text uses the field name.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    FoundSceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
