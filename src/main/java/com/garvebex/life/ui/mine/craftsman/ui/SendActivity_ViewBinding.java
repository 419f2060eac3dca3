/*
 * Binds the list screen's four views to its fields by id with ButterKnife and releases them again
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

public class SendActivity_ViewBinding implements Unbinder {
  private SendActivity target;

  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another type; the back field is bound from
    // iv_back, not from an id named back.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    SendActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
