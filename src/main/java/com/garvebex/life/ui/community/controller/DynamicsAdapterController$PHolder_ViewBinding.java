/*
 * Fills the picture-row holder's view fields by looking up ids in the row layout, and clears them
 * again on unbind. The constructor sets each field from the given source view. Unbind nulls the
 * same fields and drops the holder reference, so a binding can be cleared only once.
 */
package com.garvebex.life.ui.community.controller;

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

public class DynamicsAdapterController$PHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private DynamicsAdapterController.PHolder target;

  public DynamicsAdapterController$PHolder_ViewBinding(DynamicsAdapterController.PHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. The picture layout must therefore contain every id below with a
    // matching view class.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.detailLay = Utils.findRequiredViewAsType(source, R.id.detailLay, "field 'detailLay'", LinearLayout.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    // The nested image grid is bound only here; the video holder binds thumbnail, play and
    // duration views in its place.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
    target.bigLine = Utils.findRequiredViewAsType(source, R.id.bigLine, "field 'bigLine'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicsAdapterController.PHolder target = this.target;
    // A second unbind throws instead of quietly running on a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call hits the check above.
    this.target = null;

    // Nulling every view field stops the holder from keeping the row's views alive after unbind.
    target.content = null;
    target.detailLay = null;
    target.rlDetail = null;
    target.sdvHeader = null;
    target.tvTitle = null;
    target.time = null;
    target.flag = null;
    target.tvContent = null;
    target.tvShowAll = null;
    target.recyclerView = null;
    target.share = null;
    target.shareCount = null;
    target.tip = null;
    target.tipText = null;
    target.love = null;
    target.loveIcon = null;
    target.loveCount = null;
    target.bigLine = null;
    target.line = null;
    target.marginBottom = null;
  }
}
