/*
 * Fills each SocialContactAdapter$NoHolder field with the view that has the matching id under
 * source. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears
 * every field and drops the holder. A second unbind throws, because the cleared target is the only
 * record that bindings still exist.
 */
package com.garvebex.life.ui.mine.craftsman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class SocialContactAdapter$NoHolder_ViewBinding implements Unbinder {
   /**
    * Stays non-null until unbind runs; null means the bindings are already cleared.
    */
   private SocialContactAdapter$NoHolder target;

   public SocialContactAdapter$NoHolder_ViewBinding(SocialContactAdapter$NoHolder target, View source) {
      this.target = target;
      // The quoted text names the field in the error thrown when the view is missing or of the
      // wrong type.
      target.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
      target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", RecyclerView.class);
      target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
   }

   @Override
   public void unbind() {
      // The target is read into a local so the field can be nulled before the holder's views are
      // cleared.
      SocialContactAdapter$NoHolder target = this.target;
      if(target != null) {
         this.target = null;
         target.sdvHeader = null;
         target.tvTitle = null;
         target.tvContent = null;
         target.ivSetting = null;
         target.rlDetail = null;
         target.picLayout = null;
         target.tvShowAll = null;
      } else {
         // This is reached only when unbind runs after an earlier unbind has already nulled the
         // target.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
