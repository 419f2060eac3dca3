/*
 * Fills the nine view fields of a MessageLoveAdapter.ViewHolder by finding each id in the item
 * view and casting it to the field's type. unbind nulls every one of them again. The stored holder
 * reference is what unbind works on, and clearing it makes a second unbind throw.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class MessageLoveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageLoveAdapter.ViewHolder holder;

    public MessageLoveAdapter$ViewHolder_ViewBinding(MessageLoveAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws if the id is absent from the inflated layout or the view has another
        // type, and the message names the field.
        holder.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
        holder.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", RelativeLayout.class);
        // photo and thumb are Fresco SimpleDraweeViews, so the adapter loads them through
        // FrescoImageLoader instead of setting bitmaps.
        holder.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        holder.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RelativeLayout.class);
        holder.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", SimpleDraweeView.class);
        holder.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
        holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override public void unbind() {
        MessageLoveAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // After this the holder no longer references any view from the row it was bound to.
        holder.marginBottom = null;
        holder.infoLay = null;
        holder.photo = null;
        holder.name = null;
        holder.time = null;
        holder.picture = null;
        holder.thumb = null;
        holder.playIcon = null;
        holder.content = null;
    }
}
