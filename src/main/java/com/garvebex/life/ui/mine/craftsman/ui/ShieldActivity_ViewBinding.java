/*
 * Binds the shield screen's five views by id with ButterKnife and nulls them on unbind.
 */
package com.garvebex.life.ui.mine.craftsman.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;

public class ShieldActivity_ViewBinding implements Unbinder {
  private ShieldActivity target;

  public ShieldActivity_ViewBinding(ShieldActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or its view has another type, so the layout needs
    // all five ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.addShield = Utils.findRequiredViewAsType(source, R.id.addShield, "field 'addShield'", TextView.class);
  }

  @Override
  public void unbind() {
    ShieldActivity target = this.target;
    // A repeated unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.help = null;
    target.noResult = null;
    target.recyclerView = null;
    target.addShield = null;
  }
}
