/*
 * Binds the eight views of the enterprise page fragment's layout into the fields that
 * EnterpriseInfoPageFragment marks with @BindView, and clears them again in unbind. Three field
 * names differ from their ids: spring fills springView, map fills mapView and recycleView fills
 * recyclerView.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterpriseInfoPageFragment_ViewBinding implements Unbinder {
  private EnterpriseInfoPageFragment target;

  /**
   * Every lookup is required. A layout that lacks one of these ids, or holds a view of another
   * class under one, makes the constructor throw IllegalStateException.
   */
  public EnterpriseInfoPageFragment_ViewBinding(EnterpriseInfoPageFragment target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnterpriseInfoPageFragment target = this.target;
    // Clearing target before the fields makes the binding single-use. A repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.noResult = null;
    target.infoLay = null;
    target.introduceLay = null;
    target.introduce = null;
    target.showAll = null;
    // The fragment's lifecycle overrides call mapView directly, so they work only while this field
    // is bound.
    target.mapView = null;
    target.recyclerView = null;
  }
}
