/*
 * Wires six views of a ReceivedResumeActivity layout into the activity's fields and clears them
 * again on unbind. The constructor finds each view by id inside the given root and casts it to the
 * field's type. After that, unbind may be called at most once.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class ReceivedResumeActivity_ViewBinding implements Unbinder {
  private ReceivedResumeActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the view
   * has another type, so the layout and these fields must change together.
   */
  public ReceivedResumeActivity_ViewBinding(ReceivedResumeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.onlyShowLay = Utils.findRequiredViewAsType(source, R.id.onlyShowLay, "field 'onlyShowLay'", LinearLayout.class);
    target.onlyShow = Utils.findRequiredViewAsType(source, R.id.onlyShow, "field 'onlyShow'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    ReceivedResumeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.onlyShowLay = null;
    target.onlyShow = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
