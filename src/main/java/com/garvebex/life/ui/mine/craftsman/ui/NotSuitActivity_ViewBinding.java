/*
 * Butter Knife binding that assigns NotSuitActivity's four views by id from source and nulls them
 * on unbind.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class NotSuitActivity_ViewBinding implements Unbinder {
  private NotSuitActivity target;

  /**
   * Each lookup throws if its id is missing from source or its view is of another type.
   */
  public NotSuitActivity_ViewBinding(NotSuitActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    NotSuitActivity target = this.target;
    // Nulling target makes a second unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
