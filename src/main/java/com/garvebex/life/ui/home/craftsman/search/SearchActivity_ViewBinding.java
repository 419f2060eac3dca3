/*
 * Connects SearchActivity's seven annotated view fields to views under the given source and clears
 * them again. Each field is filled by looking up a required view of the field's type by id. unbind
 * nulls every field so the activity no longer references its views. unbind works once; a second
 * call throws.
 */
package com.garvebex.life.ui.home.craftsman.search;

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

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the view is missing or
        // has another type.
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
        target.locationCity = Utils.findRequiredViewAsType(source, R.id.locationCity, "field 'locationCity'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.historySearch = Utils.findRequiredViewAsType(source, R.id.historySearch, "field 'historySearch'", RecyclerView.class);
        target.aboutSearch = Utils.findRequiredViewAsType(source, R.id.aboutSearch, "field 'aboutSearch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind hit the null check
        // above.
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
