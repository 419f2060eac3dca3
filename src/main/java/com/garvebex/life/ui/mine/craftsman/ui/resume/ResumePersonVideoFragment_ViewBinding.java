/*
 * Binds the three views a ResumePersonVideoFragment uses to its fields from the given root view,
 * and clears them again in unbind. Every lookup is required, so the root must already hold each id
 * with a view of the declared type, or the constructor throws.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class ResumePersonVideoFragment_ViewBinding implements Unbinder {
    private ResumePersonVideoFragment target;

    public ResumePersonVideoFragment_ViewBinding(ResumePersonVideoFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ResumePersonVideoFragment target = this.target;
        // Nulling target before the fields are cleared means a second unbind call finds null here
        // and is rejected instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
