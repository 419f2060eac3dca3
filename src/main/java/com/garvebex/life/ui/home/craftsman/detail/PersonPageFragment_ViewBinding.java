/*
 * Connects PersonPageFragment's three @BindView fields to its layout and clears them on unbind.
 * The ids and classes must match the fragment's annotations; a missing or mistyped view makes
 * ButterKnife throw IllegalStateException.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class PersonPageFragment_ViewBinding implements Unbinder {
  private PersonPageFragment target;

  public PersonPageFragment_ViewBinding(PersonPageFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    PersonPageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's springView, recyclerView and noResult are null until bound again.
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
