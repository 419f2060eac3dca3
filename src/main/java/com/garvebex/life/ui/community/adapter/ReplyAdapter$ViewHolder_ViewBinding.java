/*
 * Fills ReplyAdapter$ViewHolder's five view fields by id lookups in the item view, each cast to
 * the field's type. unbind nulls all five and then clears the holder reference.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class ReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReplyAdapter$ViewHolder holder;

    public ReplyAdapter$ViewHolder_ViewBinding(ReplyAdapter$ViewHolder holder, View source) {
        this.holder = holder;
        // Field names differ from their ids (sdvHeader from sdv_header, tvTitle from tv_title).
        // Renaming either one means changing the matching lookup here.
        holder.sdvHeader = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdvHeader'", SimpleDraweeView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        holder.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        holder.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    }

    @Override public void unbind() {
        ReplyAdapter$ViewHolder holder = this.holder;
        // The holder is cleared on the first unbind, so a repeated call throws instead of nulling
        // again.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.sdvHeader = null;
        holder.tvTitle = null;
        holder.tvContent = null;
        holder.llReply = null;
        holder.llMore = null;
    }
}
