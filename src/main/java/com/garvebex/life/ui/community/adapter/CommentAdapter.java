/*
 * Shows a comment list in a RecyclerView: position 0 uses a header layout held by HHolder, and
 * every other position uses a comment layout held by CHolder, both bound through ButterKnife. The
 * item count is fixed at 20 whatever data exists. Tapping a comment row's content reports a new
 * ReplyModel to the ReplyCallback given through setListener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.bean.ReplyModel;
import com.garvebex.life.ui.community.controller.ReplyCallback;

@SuppressLint("InflateParams")
public class CommentAdapter  extends RecyclerView.Adapter {
    private Context context;
    /**
     * Must be set before any comment content is tapped, because the click lambda calls it without
     * a null check.
     */
    private ReplyCallback listener;

    public void setListener(ReplyCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header, so with 20 items there is one header row and 19 comment rows.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows get no click handling; only CHolder rows are wired to the listener.
        if (holder instanceof CHolder) {
            CHolder cHolder = (CHolder) holder;

            cHolder.tvContent.setOnClickListener(v -> {
                listener.onReplyLoaded(new ReplyModel("张三"));
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_comment_header, null);
            // Inflating with a null root leaves the view without layout params, so full-width,
            // wrap-content params are set here by hand.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_comment, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CHolder(view);
        }
    }


    class CHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        CHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        HHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
