/*
 * Fills and clears the five view fields of a DynamicsDetailReplyAdapter$RHolder. The constructor
 * finds each view by id inside source and writes it into the holder, and unbind sets them back to
 * null. The target is kept only until unbind, so a second unbind throws.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class DynamicsDetailReplyAdapter$RHolder_ViewBinding implements Unbinder {
  private DynamicsDetailReplyAdapter$RHolder target;

  public DynamicsDetailReplyAdapter$RHolder_ViewBinding(DynamicsDetailReplyAdapter$RHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent or the view is
    // of another class.
    target.sdv_header = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicsDetailReplyAdapter$RHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sdv_header = null;
    target.name = null;
    target.time = null;
    target.tv_content = null;
    target.showAll = null;
  }
}
