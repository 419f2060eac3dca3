/*
 * Connects SearchActivity's view fields to views in its layout through ButterKnife: the
 * constructor finds each id under the given root view and stores it, cast, in the matching field,
 * and unbind nulls those fields again.
 */
package com.garvebex.life.ui.home.company.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing under view or the view is
        // not of the given class, so the layout must supply all seven.
        target.location = Utils.findRequiredViewAsType(view, R.id.location, "field 'location'", LinearLayout.class);
        target.locationCity = Utils.findRequiredViewAsType(view, R.id.locationCity, "field 'locationCity'", TextView.class);
        target.input = Utils.findRequiredViewAsType(view, R.id.input, "field 'input'", EditText.class);
        target.delete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'delete'", LinearLayout.class);
        target.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", TextView.class);
        target.historySearch = Utils.findRequiredViewAsType(view, R.id.historySearch, "field 'historySearch'", RecyclerView.class);
        target.aboutSearch = Utils.findRequiredViewAsType(view, R.id.aboutSearch, "field 'aboutSearch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A null target marks a finished unbind, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.location = null;
        target.locationCity = null;
        target.input = null;
        target.delete = null;
        target.cancel = null;
        target.historySearch = null;
        target.aboutSearch = null;
    }
}
