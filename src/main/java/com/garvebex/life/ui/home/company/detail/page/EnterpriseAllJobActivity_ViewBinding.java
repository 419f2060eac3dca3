/*
 * Binds the all-jobs screen's six views to the activity's fields by resource id, and clears them
 * on unbind. Each lookup is required, so a missing or wrongly typed view fails construction with
 * an exception naming the field.
 */
package com.garvebex.life.ui.home.company.detail.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class EnterpriseAllJobActivity_ViewBinding implements Unbinder {
  private EnterpriseAllJobActivity target;

  public EnterpriseAllJobActivity_ViewBinding(EnterpriseAllJobActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // springView and recyclerView use the ids spring and recycleView, which differ from the field
    // names.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
  }

  @Override
  public void unbind() {
    EnterpriseAllJobActivity target = this.target;
    // A second unbind throws because the reference is nulled on the next line. Clearing the fields
    // afterwards releases the views while the activity object remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.logo = null;
    target.title = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
  }
}
