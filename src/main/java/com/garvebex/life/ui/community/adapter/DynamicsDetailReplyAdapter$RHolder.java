/*
 * Holds the avatar, name, time, content and show-all views of one reply row, filled by ButterKnife
 * from the row's view as soon as the holder is built.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

class DynamicsDetailReplyAdapter$RHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.sdv_header)
  SimpleDraweeView sdv_header;

  @BindView(R.id.name)
  TextView name;

  @BindView(R.id.time)
  TextView time;

  @BindView(R.id.tv_content)
  TextView tv_content;

  @BindView(R.id.showAll)
  TextView showAll;

  protected DynamicsDetailReplyAdapter$RHolder(View itemView) {
    super(itemView);
    // Each @BindView field stays null until this call returns.
    ButterKnife.bind(this, itemView);
  }
}
