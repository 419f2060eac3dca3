/*
 * ButterKnife binder that looks up the activity's five views by id, assigns them to its
 * package-private fields, and clears them again on unbind.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;

public class RefreshResumeActivity_ViewBinding implements Unbinder {
  private RefreshResumeActivity target;

  public RefreshResumeActivity_ViewBinding(RefreshResumeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout must contain every one of these ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refreshCount = Utils.findRequiredViewAsType(source, R.id.refreshCount, "field 'refreshCount'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    RefreshResumeActivity target = this.target;
    // A second unbind fails here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.refreshCount = null;
    target.share = null;
    target.refresh = null;
    target.noResult = null;
  }
}
