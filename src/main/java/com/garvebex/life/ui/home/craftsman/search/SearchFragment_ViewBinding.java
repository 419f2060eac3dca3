/*
 * Connects SearchFragment's annotated view fields to the views found by id under a given root
 * view, and clears them again on unbind.
 */
package com.garvebex.life.ui.home.craftsman.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.ISearchSortBar;
import com.garvebex.life.view.springview.widget.SpringView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or of another type, naming the field in the error.
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.searchSortBar = Utils.findRequiredViewAsType(source, R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
    target.popWindow = Utils.findRequiredViewAsType(source, R.id.popWindow, "field 'popWindow'", LinearLayout.class);
    target.popContent = Utils.findRequiredViewAsType(source, R.id.popContent, "field 'popContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws because target is already null; nulling the fields lets the
    // fragment's null checks notice that its views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResult = null;
    target.springView = null;
    target.recyclerView = null;
    target.searchSortBar = null;
    target.popWindow = null;
    target.popContent = null;
  }
}
