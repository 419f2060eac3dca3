/*
 * Looks up the top spacer, bottom spacer and picture views of one picture cell by id, stores them
 * in the holder and clears them on unbind. Each lookup throws if the layout lacks the id or holds
 * another view type there.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class PagePictureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PagePictureAdapter.ViewHolder target;

    public PagePictureAdapter$ViewHolder_ViewBinding(PagePictureAdapter.ViewHolder target, View source) {
        this.target = target;

        target.marginTop = Utils.findRequiredViewAsType(source, R.id.marginTop, "field 'marginTop'", TextView.class);
        target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
        target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        PagePictureAdapter.ViewHolder target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.marginTop = null;
        target.marginBottom = null;
        target.picture = null;
    }
}
