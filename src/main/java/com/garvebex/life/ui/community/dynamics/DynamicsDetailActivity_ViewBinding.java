/*
 * Fills the back button, empty view and container fields by id, failing if any view is missing or
 * has another type. unbind sets them to null, and a second unbind throws because target is cleared
 * on the first.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;

public class DynamicsDetailActivity_ViewBinding implements Unbinder {
  private DynamicsDetailActivity target;

  public DynamicsDetailActivity_ViewBinding(DynamicsDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.noResult = null;
    target.container = null;
  }
}
