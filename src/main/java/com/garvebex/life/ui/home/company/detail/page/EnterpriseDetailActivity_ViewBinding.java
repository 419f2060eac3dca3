/*
 * Connects each view field of EnterpriseDetailActivity to its view by id and clears them again.
 * The constructor looks up every id in the given source view and casts it to the field's type,
 * throwing if a view is missing or of another type; unbind nulls the same sixteen fields and drops
 * the target, and calling it a second time throws.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.IBanner;

public class EnterpriseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null here is what marks the bindings as already released.
     */
    private EnterpriseDetailActivity target;

    /**
     * Must run after the activity's layout is set, since every id has to be present in source.
     */
    public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
        target.concernLay = Utils.findRequiredViewAsType(source, R.id.concernLay, "field 'concernLay'", LinearLayout.class);
        target.concern = Utils.findRequiredViewAsType(source, R.id.concern, "field 'concern'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
        target.phoneHead = Utils.findRequiredViewAsType(source, R.id.phoneHead, "field 'phoneHead'", LinearLayout.class);
        target.concernHead = Utils.findRequiredViewAsType(source, R.id.concernHead, "field 'concernHead'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", IBanner.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
        target.enterpriseChat = Utils.findRequiredViewAsType(source, R.id.enterpriseChat, "field 'enterpriseChat'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterpriseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.phone = null;
        target.concernLay = null;
        target.concern = null;
        target.tip = null;
        target.phoneHead = null;
        target.concernHead = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.cover = null;
        target.logo = null;
        target.companyName = null;
        target.scale = null;
        target.enterpriseChat = null;
    }
}
