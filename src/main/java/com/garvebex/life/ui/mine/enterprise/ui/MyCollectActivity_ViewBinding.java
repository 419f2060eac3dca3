/*
 * Assigns MyCollectActivity's four bound view fields from the inflated layout and nulls them again
 * in unbind; no click listeners are bound here.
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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks on springView and noResult skip those views.
    target.back = null;
    target.recyclerView = null;
    target.springView = null;
    target.noResult = null;
  }
}
