/*
 * Assigns MyOrderActivity's seven bound view fields from the inflated layout and nulls them in
 * unbind. The activity attaches its own listeners to these views; none are bound here.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has a different type, and the
    // field description is used in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", RelativeLayout.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views; code that runs after this
    // sees null.
    target.back = null;
    target.recyclerView = null;
    target.springView = null;
    target.noResult = null;
    target.titleLay = null;
    target.titleTime = null;
    target.datePicker = null;
  }
}
