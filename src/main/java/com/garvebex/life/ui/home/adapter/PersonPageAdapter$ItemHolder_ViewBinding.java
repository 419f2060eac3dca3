/*
 * Finds the nested list view of the item row under the id recycleView and stores it in the
 * holder's recyclerView field. The lookup throws if that view is missing or is not a RecyclerView,
 * and a second unbind throws too.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class PersonPageAdapter$ItemHolder_ViewBinding implements Unbinder {
    private PersonPageAdapter.ItemHolder target;

    public PersonPageAdapter$ItemHolder_ViewBinding(PersonPageAdapter.ItemHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonPageAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
