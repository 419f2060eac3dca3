/*
 * Looks up LocationActivity's recycler view, back button and letter side bar by id and type when
 * constructed, throwing if any is missing. unbind clears all three fields.
 */
package com.garvebex.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IHintSideBar;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the view is missing or
        // mistyped.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", IHintSideBar.class);
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        // Unbinding twice is an error, because after the first call target is null and this
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.back = null;
        target.hintSideBar = null;
    }
}
