/*
 * Connects the sixteen view fields of a DynamicsDetailAdapter.PHolder to views in a picture-post
 * layout and releases them later. The constructor resolves each field by id inside source and
 * casts it to the declared widget type. unbind clears the same fields and can succeed only once
 * per binding.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class DynamicsDetailAdapter$PHolder_ViewBinding implements Unbinder {
  private DynamicsDetailAdapter.PHolder holder;

  public DynamicsDetailAdapter$PHolder_ViewBinding(DynamicsDetailAdapter.PHolder holder, View source) {
    // Kept so unbind can reach the same holder; setting it to null later marks the binding as
    // cleared.
    this.holder = holder;

    // Each lookup throws if the id is absent from source or the view found is not the requested
    // class, so the layout must contain all sixteen ids.
    holder.detailLay = Utils.findRequiredViewAsType(source, R.id.detailLay, "field 'detailLay'", LinearLayout.class);
    holder.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    // The nested grid list is assigned here, before the rest of PHolder's constructor gives it an
    // adapter and layout manager after ButterKnife.bind returns.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    holder.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    holder.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    holder.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    holder.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    holder.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    holder.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    holder.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicsDetailAdapter.PHolder holder = this.holder;
    // Calling unbind twice reaches this throw, because the first call already nulled the stored
    // holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Clearing every field drops the holder's references to the inflated views.
    holder.detailLay = null;
    holder.rlDetail = null;
    holder.sdvHeader = null;
    holder.tvTitle = null;
    holder.time = null;
    holder.flag = null;
    holder.tvContent = null;
    holder.tvShowAll = null;
    holder.recyclerView = null;
    holder.share = null;
    holder.shareCount = null;
    holder.tip = null;
    holder.tipText = null;
    holder.love = null;
    holder.loveIcon = null;
    holder.loveCount = null;
  }
}
