/*
 * A view holder whose seven view fields are filled by ButterKnife.bind in the constructor. Binding
 * goes through the matching _ViewBinding class, which looks up each annotated id under the item
 * view.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

class SocialContactAdapter$NoHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.sdv_header)
   public SimpleDraweeView sdvHeader;
   @BindView(R.id.tv_title)
   public TextView tvTitle;
   @BindView(R.id.tv_content)
   public TextView tvContent;
   @BindView(R.id.iv_setting)
   public ImageView ivSetting;
   @BindView(R.id.rl_detail)
   public RelativeLayout rlDetail;
   /**
    * These two fields are package-private, so only code in this package can reach them.
    */
   @BindView(R.id.pic_layout)
   RecyclerView picLayout;
   @BindView(R.id.tv_show_all)
   TextView tvShowAll;

   protected SocialContactAdapter$NoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
   }
}
