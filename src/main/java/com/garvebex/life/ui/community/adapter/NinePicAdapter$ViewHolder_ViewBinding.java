/*
 * Copies the single SimpleDraweeView from an item view into NinePicAdapter.ViewHolder. unbind
 * nulls that field and clears the holder, so unbind runs only once per binding.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class NinePicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NinePicAdapter.ViewHolder holder;

    public NinePicAdapter$ViewHolder_ViewBinding(NinePicAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Throws if sdv_pic is missing or is not a SimpleDraweeView.
        holder.sdv_pic = Utils.findRequiredViewAsType(source, R.id.sdv_pic, "field 'sdv_pic'", SimpleDraweeView.class);
    }

    @Override public void unbind() {
        NinePicAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.sdv_pic = null;
    }
}
