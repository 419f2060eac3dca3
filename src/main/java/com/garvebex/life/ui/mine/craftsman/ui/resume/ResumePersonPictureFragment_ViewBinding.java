/*
 * Copies the picture fragment's refresh container, empty-state view and grid from its root view
 * into the fragment's fields, and clears them on unbind(). Each lookup throws if the id is missing
 * or holds another view type. unbind() throws IllegalStateException when called a second time.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class ResumePersonPictureFragment_ViewBinding implements Unbinder {
  private ResumePersonPictureFragment target;

  public ResumePersonPictureFragment_ViewBinding(ResumePersonPictureFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResumePersonPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment null-checks springView and noResult in its data callback, so a page arriving
    // after unbind skips those views.
    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
