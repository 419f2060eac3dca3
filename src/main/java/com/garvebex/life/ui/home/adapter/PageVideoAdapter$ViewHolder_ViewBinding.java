/*
 * Binds the top spacer, bottom spacer and thumbnail views of one video cell to the holder by id
 * and releases them on unbind. A missing id or a view of the wrong type makes the lookup throw, so
 * the cell layout must provide all three.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class PageVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PageVideoAdapter.ViewHolder target;

    public PageVideoAdapter$ViewHolder_ViewBinding(PageVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.marginTop = Utils.findRequiredViewAsType(source, R.id.marginTop, "field 'marginTop'", TextView.class);
        target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
        target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        PageVideoAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.marginTop = null;
        target.marginBottom = null;
        target.thumb = null;
    }
}
