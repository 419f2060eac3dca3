/*
 * Binds the craftsman list fragment's refresh container, list and empty view by id, and sets them
 * to null on unbind, which may run only once.
 */
package com.garvebex.life.ui.mine.enterprise.ui.concern;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class CraftsmanFragment_ViewBinding implements Unbinder {
  private CraftsmanFragment target;

  /**
   * Any id missing from source, or a view of another type, throws at once with the field name in
   * the message.
   */
  public CraftsmanFragment_ViewBinding(CraftsmanFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    CraftsmanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail.
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
