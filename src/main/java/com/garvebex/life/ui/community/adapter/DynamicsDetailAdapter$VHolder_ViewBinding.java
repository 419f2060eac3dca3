/*
 * Connects the eighteen view fields of a DynamicsDetailAdapter.VHolder to views in a video-post
 * layout and releases them on unbind. It follows the picture binding, except that the nested list
 * is replaced by thumb, play and duration. The constructor resolves and casts each id in source,
 * and unbind clears all of them once.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class DynamicsDetailAdapter$VHolder_ViewBinding implements Unbinder {
  private DynamicsDetailAdapter.VHolder holder;

  public DynamicsDetailAdapter$VHolder_ViewBinding(DynamicsDetailAdapter.VHolder holder,
      View source) {
    // Kept for unbind; once it becomes null, this binding is spent.
    this.holder = holder;

    // An id missing from source, or one bound to a view of another class, makes this constructor
    // throw, so the video layout must define all eighteen.
    holder.detailLay = Utils.findRequiredViewAsType(source, R.id.detailLay, "field 'detailLay'", LinearLayout.class);
    holder.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    // The thumbnail is a SimpleDraweeView, so DynamicsDetailAdapter can load the cover image into
    // it through FrescoImageLoader.
    holder.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", SimpleDraweeView.class);
    holder.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", LinearLayout.class);
    holder.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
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
    DynamicsDetailAdapter.VHolder holder = this.holder;
    // Guards against a second unbind. The stored holder is nulled before the fields, so a repeat
    // call always lands here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.detailLay = null;
    holder.rlDetail = null;
    holder.sdvHeader = null;
    holder.tvTitle = null;
    holder.time = null;
    holder.flag = null;
    holder.tvContent = null;
    holder.tvShowAll = null;
    // The video-only fields are cleared along with the shared ones, leaving no field pointing at
    // the old views.
    holder.thumb = null;
    holder.play = null;
    holder.duration = null;
    holder.share = null;
    holder.shareCount = null;
    holder.tip = null;
    holder.tipText = null;
    holder.love = null;
    holder.loveIcon = null;
    holder.loveCount = null;
  }
}
