/*
 * Binds EnterprisePageFragment's nine view fields to views found by id in the inflated layout, and
 * clears them again on unbind, following ButterKnife's Unbinder contract. The target is kept so
 * that unbind can reach the same fragment.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterprisePageFragment_ViewBinding implements Unbinder {
    private EnterprisePageFragment target;

    /**
     * Every lookup is required. findRequiredViewAsType fails when the id is missing or the view
     * has a different type, and the quoted field name appears in that error.
     */
    public EnterprisePageFragment_ViewBinding(EnterprisePageFragment target, View source) {
        this.target = target;

        target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
        target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
        target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        target.mapViewLay = Utils.findRequiredViewAsType(source, R.id.mapViewLay, "field 'mapViewLay'", RelativeLayout.class);
        target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnterprisePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.springView = null;
        target.noResult = null;
        target.infoLay = null;
        target.introduceLay = null;
        target.introduce = null;
        target.mapViewLay = null;
        target.showAll = null;
        target.mapView = null;
        target.recyclerView = null;
    }
}
