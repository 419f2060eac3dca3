/*
 * Binds EnterprisePictureFragment's three view fields by id for ButterKnife and sets them to null
 * again on unbind.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterprisePictureFragment_ViewBinding implements Unbinder {
    private EnterprisePictureFragment target;

    /**
     * Each view is required and type-checked. A missing id or a wrong type fails the binding, with
     * the quoted field name in the message.
     */
    public EnterprisePictureFragment_ViewBinding(EnterprisePictureFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterprisePictureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
