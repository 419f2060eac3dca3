/*
 * Fills the three view fields of a CommentAdapter.CHolder from an inflated comment row and clears
 * them again on unbind. The constructor looks up and casts each view, and unbind succeeds once per
 * binding.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class CommentAdapter$CHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CHolder holder;

  public CommentAdapter$CHolder_ViewBinding(CommentAdapter.CHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from source or the view found is not of the requested
    // class.
    holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CHolder holder = this.holder;
    // A second unbind finds holder already null and throws here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.sdvHeader = null;
    holder.tvTitle = null;
    holder.tvContent = null;
  }
}
