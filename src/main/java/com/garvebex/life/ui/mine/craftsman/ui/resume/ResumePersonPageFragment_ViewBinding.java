/*
 * Copies the two list views of the resume dynamics fragment from its root view into the fragment's
 * fields, and clears them on unbind(). A missing or mistyped id throws when binding, and a second
 * unbind() throws IllegalStateException.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.view.springview.widget.SpringView;

public class ResumePersonPageFragment_ViewBinding implements Unbinder {
  private ResumePersonPageFragment target;

  public ResumePersonPageFragment_ViewBinding(ResumePersonPageFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResumePersonPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null check on springView treats the view as gone.
    target.springView = null;
    target.recyclerView = null;
  }
}
