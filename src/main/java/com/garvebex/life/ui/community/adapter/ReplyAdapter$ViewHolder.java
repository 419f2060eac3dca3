/*
 * Holds the avatar, title, content and two LinearLayout containers of a reply row, filled by
 * ButterKnife.bind from the item view. The protected constructor lets only this package or
 * subclasses create it.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class ReplyAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sdv_header) SimpleDraweeView sdvHeader;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.ll_reply) LinearLayout llReply;
    @BindView(R.id.ll_more) LinearLayout llMore;

    protected ReplyAdapter$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
