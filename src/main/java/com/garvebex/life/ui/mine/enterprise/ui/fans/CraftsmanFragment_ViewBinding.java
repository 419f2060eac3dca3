/*
 * Links the three view fields of CraftsmanFragment to views found by id in the given layout, and
 * sets them back to null on unbind. findRequiredViewAsType throws when a view is missing or of
 * another type, so the layout must contain spring, recycleView and noResult.
 */
package com.garvebex.life.ui.mine.enterprise.ui.fans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class CraftsmanFragment_ViewBinding implements Unbinder {
    private CraftsmanFragment target;

    public CraftsmanFragment_ViewBinding(CraftsmanFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    }

    @Override
    public void unbind() {
        CraftsmanFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.recyclerView = null;
        target.noResult = null;
    }
}
