/*
 * Connects an EnterpriseFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the matching fragment field, and sends clicks on the three sort tabs to onClickView
 * through debouncing listeners. unbind undoes this by setting every field to null and removing the
 * tab listeners, and it may run only once per binding.
 */
package com.garvebex.life.ui.home.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IBanner;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterpriseFragment_ViewBinding implements Unbinder {
    private EnterpriseFragment target;

    /**
     * Kept so that unbind can remove the click listeners set here; the fragment fields alone are
     * set to null.
     */
    private View tvRecommendView;
    private View tvHotView;
    private View tvNewView;

    public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", IBanner.class);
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

        View view;
        // Each tab view is looked up once and serves both as the field value and as the click
        // source. The debouncing listener ignores further clicks until it re-enables itself, then
        // calls onClickView.
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend' and method 'onClickView'");
        target.tv_recommend = Utils.castView(view, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        tvRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'onClickView'");
        target.tv_hot = Utils.castView(view, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        tvHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'onClickView'");
        target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
        tvNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EnterpriseFragment target = this.target;
        // target is cleared before the fields, so a second call fails fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reaches a bound view must check for null, as
        // CompanyListCallback does with springView.
        target.noResult = null;
        target.springView = null;
        target.searchHint = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.banner = null;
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
        target.tv_recommend = null;
        target.tv_hot = null;
        target.tv_new = null;

        // Removing the listeners lets go of the anonymous classes that hold the fragment, so the
        // views no longer call onClickView.
        tvRecommendView.setOnClickListener(null);
        tvRecommendView = null;
        tvHotView.setOnClickListener(null);
        tvHotView = null;
        tvNewView.setOnClickListener(null);
        tvNewView = null;

    }
}
