/*
 * Fills the activity's map, company name, back and go fields from the root view, and clears them
 * again on unbind, which can happen once per binding.
 */
package com.garvebex.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garvebex.life.R;

/**
 * Binds the navigation screen's four view fields. Each id is required, and a missing one throws
 * during construction.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // The AMap map view is bound like any other view.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // Repeating unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the destroyed activity's views be collected.
    target.mapView = null;
    target.companyName = null;
    target.back = null;
    target.go = null;
  }
}
