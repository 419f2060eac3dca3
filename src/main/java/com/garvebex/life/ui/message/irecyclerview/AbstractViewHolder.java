/*
 * Base ViewHolder type that only passes the item view on to RecyclerView.ViewHolder and adds no
 * members.
 */
package com.garvebex.life.ui.message.irecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义抽象的ViewHolder
 */

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

}
