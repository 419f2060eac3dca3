/*
 * Binds the single spacer view of a bottom row to the holder by id, throwing if the layout lacks
 * it. Unbind nulls the field again, and a repeated unbind throws.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class PersonPageAdapter$BottomHolder_ViewBinding implements Unbinder {
    private PersonPageAdapter.BottomHolder target;

    public PersonPageAdapter$BottomHolder_ViewBinding(PersonPageAdapter.BottomHolder target, View source) {
        this.target = target;

        target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonPageAdapter.BottomHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.marginBottom = null;
    }
}
