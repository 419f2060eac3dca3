/*
 * Wires the six views of one company row into the holder's fields and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor leads here with the row view as source. Each lookup
 * goes by resource id and throws if the view is missing or is of another type, so the row layout
 * must contain all six ids.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class EnterpriseSearchCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EnterpriseSearchCompanyAdapter.ViewHolder target;

    public EnterpriseSearchCompanyAdapter$ViewHolder_ViewBinding(EnterpriseSearchCompanyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.addressMax = Utils.findRequiredViewAsType(source, R.id.addressMax, "field 'addressMax'", TextView.class);
        target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseSearchCompanyAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws rather than doing nothing
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.marginBottom = null;
        target.photo = null;
        target.companyName = null;
        target.address = null;
        target.addressMax = null;
        target.scale = null;
    }
}
