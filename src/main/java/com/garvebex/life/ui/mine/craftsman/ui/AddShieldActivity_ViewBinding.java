/*
 * Butter Knife binding for AddShieldActivity: the constructor finds each view by id inside source
 * and assigns it to the activity's field, and unbind nulls those fields so the activity stops
 * holding its views.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

public class AddShieldActivity_ViewBinding implements Unbinder {
  private AddShieldActivity target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or its view has another type,
   * naming the quoted field, so the layout must contain all nine ids.
   */
  public AddShieldActivity_ViewBinding(AddShieldActivity target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.aboutSearch = Utils.findRequiredViewAsType(source, R.id.aboutSearch, "field 'aboutSearch'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShieldActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.delete = null;
    target.cancel = null;
    target.aboutSearch = null;
    target.springView = null;
    target.recyclerView = null;
    target.noResult = null;
    target.selectAll = null;
    target.select = null;
  }
}
