/*
 * Fills the AddTopicsActivity view fields from the inflated layout and clears them again. The
 * constructor looks up each of the four views by id under source. findRequiredViewAsType throws if
 * a view is missing or has another type, and the quoted field name appears in that message. unbind
 * nulls the same fields.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class AddTopicsActivity_ViewBinding implements Unbinder {
    private AddTopicsActivity target;

    public AddTopicsActivity_ViewBinding(AddTopicsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddTopicsActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.springView = null;
        target.noResult = null;
        target.recyclerView = null;
    }
}
