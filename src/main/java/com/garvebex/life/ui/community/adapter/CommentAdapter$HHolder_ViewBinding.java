/*
 * Binds the header row's avatar, title and content views into a CommentAdapter.HHolder and later
 * releases them. It uses the same ids as the comment row, so one lookup scheme serves both
 * layouts, and unbind works only once.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class CommentAdapter$HHolder_ViewBinding implements Unbinder {
  private CommentAdapter.HHolder holder;

  public CommentAdapter$HHolder_ViewBinding(CommentAdapter.HHolder holder, View source) {
    this.holder = holder;

    // The header layout must define all three ids with these widget types, or this constructor
    // throws.
    holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.HHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored holder is nulled before the fields, so any repeat call stops at the check above.
    this.holder = null;

    holder.sdvHeader = null;
    holder.tvTitle = null;
    holder.tvContent = null;
  }
}
