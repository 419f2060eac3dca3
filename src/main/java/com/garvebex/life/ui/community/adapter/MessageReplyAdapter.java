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

/**
 * Fixed list of 20 rows sharing one reply action. No per-item data is read in binding.
 */
@SuppressLint("InflateParams") public class MessageReplyAdapter extends RecyclerView.Adapter<MessageReplyAdapter.ViewHolder> {

    private Context context;
    private ReplyCallback replyListener;

    @Override public void onBindViewHolder(MessageReplyAdapter.ViewHolder holder, int position) {
        // The bottom spacer is visible only on the last row, position 19 with 20 items.
        holder.marginBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // replyListener is read when tapped, so it may be set after binding. If it is null the tap
        // is ignored.
        holder.reply.setOnClickListener(v -> {
            if (replyListener != null) replyListener.onReplyLoaded(new ReplyModel("回复:小P老师"));
        });
    }

    public void setReplyListener(ReplyCallback replyListener) {
        this.replyListener = replyListener;
    }

    @Override public int getItemCount() {
        return 20;
    }

    @Override public MessageReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_message_reply, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageReplyAdapter.ViewHolder(view);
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
