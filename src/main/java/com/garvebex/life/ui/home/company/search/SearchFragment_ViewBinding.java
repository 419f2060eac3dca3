/*
 * Binds SearchFragment's tab strip and pager to its layout with ButterKnife; the constructor fills
 * both fields from the root view and unbind clears them once, throwing if called again.
 */
package com.garvebex.life.ui.home.company.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IViewPager;

public class SearchFragment_ViewBinding implements Unbinder {

    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View view) {
        this.target = target;

        // Both lookups throw if the id is absent or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", IViewPager.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
