package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MessageReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageReplyAdapter.ViewHolder holder;

    /**
     * Throws if either id is missing from the row layout or the view is not a TextView.
     */
    public MessageReplyAdapter$ViewHolder_ViewBinding(MessageReplyAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
        holder.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    }

    @Override public void unbind() {
        MessageReplyAdapter.ViewHolder holder = this.holder;
        // One-shot. The holder is cleared first, so a second unbind always reaches this throw.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.marginBottom = null;
        holder.reply = null;
    }
}
