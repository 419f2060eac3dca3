/*
 * Copies two TextViews from an item view into a MessageCommentAdapter.ViewHolder, looked up by id
 * and cast to TextView. unbind later nulls both fields. It works once per binding, because it
 * drops the holder reference as it runs.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MessageCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageCommentAdapter.ViewHolder holder;

    public MessageCommentAdapter$ViewHolder_ViewBinding(MessageCommentAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // A missing id or a view of another type makes the lookup throw, and the message names the
        // field.
        holder.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
        holder.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    }

    @Override public void unbind() {
        MessageCommentAdapter.ViewHolder holder = this.holder;
        // A second unbind call fails here, since the first one already cleared the holder.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.marginBottom = null;
        holder.reply = null;
    }
}
