/*
 * Shows a fixed list of 20 comment rows that carry no data of their own. onCreateViewHolder
 * inflates each row and the ViewHolder binds its views through ButterKnife. onBindViewHolder then
 * shows a bottom spacer on the last row only and wires a reply button. On a tap, that button
 * passes a ReplyModel with fixed text to whatever ReplyCallback setReplyListener last stored.
 */
package com.garvebex.life.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.life.R;
import com.garvebex.life.bean.ReplyModel;
import com.garvebex.life.ui.community.controller.ReplyCallback;

@SuppressLint("InflateParams") public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.ViewHolder> {

    private Context context;
    private ReplyCallback replyListener;

    @Override public void onBindViewHolder(MessageCommentAdapter.ViewHolder holder, int position) {
        // With 20 rows only position 19 shows the spacer. Every other row sets GONE explicitly, so
        // a recycled view never keeps it.
        holder.marginBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        holder.reply.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives the reply.
            if (replyListener != null) replyListener.onReplyLoaded(new ReplyModel("回复:小P老师"));
        });
    }

    public void setReplyListener(ReplyCallback replyListener) {
        this.replyListener = replyListener;
    }

    @Override public int getItemCount() {
        return 20;
    }

    @Override public MessageCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null parent ignores the layout root's own params, which is why
        // full-width, wrap-height params are set by hand next.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_message_comment, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageCommentAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom) TextView marginBottom;
        @BindView(R.id.reply) TextView reply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
