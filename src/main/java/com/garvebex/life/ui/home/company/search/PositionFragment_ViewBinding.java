/*
 * Butter Knife binding for PositionFragment: the constructor finds six views in source by id and
 * assigns them to the fragment's fields, each lookup throwing if the view is missing or of the
 * wrong type.
 */
package com.garvebex.life.ui.home.company.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.ui.widget.ISearchSortBar;
import com.garvebex.life.view.springview.widget.SpringView;

public class PositionFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null means the bindings were already cleared.
     */
    private PositionFragment target;

    public PositionFragment_ViewBinding(PositionFragment target, View source) {
        this.target = target;
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.searchSortBar = Utils.findRequiredViewAsType(source, R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
        target.popWindow = Utils.findRequiredViewAsType(source, R.id.popWindow, "field 'popWindow'", LinearLayout.class);
        target.popContent = Utils.findRequiredViewAsType(source, R.id.popContent, "field 'popContent'", LinearLayout.class);
    }

    /**
     * Nulls the fragment's view fields so the fragment holds no views; target is cleared first, so
     * a second call throws.
     */
    @Override
    public void unbind() {
        PositionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
        target.searchSortBar = null;
        target.popWindow = null;
        target.popContent = null;
    }
}
