/*
 * Connects PersonVideoFragment's three annotated view fields to views in its layout and clears
 * them again. The constructor finds each view by id as a required view of the field's type. unbind
 * nulls those fields so the fragment stops referencing its views.
 */
package com.garvebex.life.ui.home.craftsman.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class PersonVideoFragment_ViewBinding implements Unbinder {
    private PersonVideoFragment target;

    public PersonVideoFragment_ViewBinding(PersonVideoFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonVideoFragment target = this.target;
        // Because target is nulled right after, calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
