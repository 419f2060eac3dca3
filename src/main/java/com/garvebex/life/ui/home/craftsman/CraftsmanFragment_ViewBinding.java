/*
 * Connects CraftsmanFragment's view fields to the views of its inflated layout, and disconnects
 * them again. The constructor looks up each view by resource id under the given root and stores
 * it, cast to the requested class, in the matching fragment field. unbind sets each of those same
 * fields back to null. The calls pair up: construct once the layout exists, then unbind once when
 * those views go away, because a second unbind throws.
 */
package com.garvebex.life.ui.home.craftsman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.ui.widget.ISearchSortBar;
import com.garvebex.life.view.springview.widget.SpringView;

public class CraftsmanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it becomes null on unbind, which is how a repeated
   * unbind is detected.
   */
  private CraftsmanFragment target;

  public CraftsmanFragment_ViewBinding(CraftsmanFragment target, View source) {
    this.target = target;

    // Each lookup searches source and its descendants for the id. ButterKnife throws
    // IllegalStateException, quoting the field text, if the id is missing or the view is not of
    // the given class, so the layout must hold every id below. Field names and ids need not match,
    // as with springView on R.id.spring and recyclerView on R.id.recycleView.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", IBanner.class);
    target.searchSortBar = Utils.findRequiredViewAsType(source, R.id.searchSortBar, "field 'searchSortBar'", ISearchSortBar.class);
    target.popWindow = Utils.findRequiredViewAsType(source, R.id.popWindow, "field 'popWindow'", LinearLayout.class);
    target.popContent = Utils.findRequiredViewAsType(source, R.id.popContent, "field 'popContent'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.locationCity, "field 'locationCity'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.infoHint = Utils.findRequiredViewAsType(source, R.id.infoHint, "field 'infoHint'", LinearLayout.class);
    target.infoHintClose = Utils.findRequiredViewAsType(source, R.id.infoHintClose, "field 'infoHintClose'", LinearLayout.class);
    target.infoHintGo = Utils.findRequiredViewAsType(source, R.id.infoHintGo, "field 'infoHintGo'", LinearLayout.class);
    target.infoHintContent = Utils.findRequiredViewAsType(source, R.id.infoHintContent, "field 'infoHintContent'", TextView.class);
    target.infoHintGoText = Utils.findRequiredViewAsType(source, R.id.infoHintGoText, "field 'infoHintGoText'", TextView.class);
    target.iv_question = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'iv_question'", ImageView.class);
  }

  @Override
  public void unbind() {
    CraftsmanFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment stops referencing the old views;
    // code that reads them after unbind gets null.
    target.springView = null;
    target.noResult = null;
    target.searchHint = null;
    target.titleBar = null;
    target.recyclerView = null;
    target.banner = null;
    target.searchSortBar = null;
    target.popWindow = null;
    target.popContent = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.searchBar = null;
    target.location = null;
    target.locationCity = null;
    target.search = null;
    target.infoHint = null;
    target.infoHintClose = null;
    target.infoHintGo = null;
    target.infoHintContent = null;
    target.infoHintGoText = null;
    target.iv_question = null;
  }
}
