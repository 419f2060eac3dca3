/*
 * Binds the five view fields of TopicsDetailActivity by id from a source view. Any missing or
 * wrongly typed view makes construction fail. unbind sets the same fields back to null and drops
 * the activity reference, so the binder can be used only once.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IException;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class TopicsDetailActivity_ViewBinding implements Unbinder {
  private TopicsDetailActivity target;

  public TopicsDetailActivity_ViewBinding(TopicsDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iException = Utils.findRequiredViewAsType(source, R.id.iException, "field 'iException'", IException.class);
  }

  @Override
  public void unbind() {
    TopicsDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
    target.iException = null;
  }
}
