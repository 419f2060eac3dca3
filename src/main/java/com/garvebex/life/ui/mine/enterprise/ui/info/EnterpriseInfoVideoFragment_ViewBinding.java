/*
 * Fills the video fragment's three view fields from the inflated layout by id, and nulls them on
 * unbind. Utils.findRequiredViewAsType throws during binding when a view is missing or has another
 * type, naming the field in its message.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterpriseInfoVideoFragment_ViewBinding implements Unbinder {
    private EnterpriseInfoVideoFragment target;

    public EnterpriseInfoVideoFragment_ViewBinding(EnterpriseInfoVideoFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterpriseInfoVideoFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's callback relies on these nulls to skip view updates after unbinding.
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
