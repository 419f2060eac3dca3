/*
 * Finds NotSuitActivity's four required views by ID and assigns them to its fields, throwing with
 * the quoted field name if one is missing. unbind nulls the fields and throws if called a second
 * time.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call fails the check above.
    this.target = null;

    target.back = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
