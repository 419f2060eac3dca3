/*
 * Looks up five views by id in the given root and stores them on the activity's fields. unbind
 * later drops those references and forgets the activity, so it can run only once.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.INoResult;
import com.garvebex.life.view.springview.widget.SpringView;

/**
 * Binds the activity's view fields from source, as ButterKnife's generated bindings do: the same
 * ids as CraftsmanDetailActivity, since both screens share one layout.
 */
public class EnterpriseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; it is null once unbind has run.
   */
  private EnterpriseDetailActivity target;

  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring, "field 'springView'", SpringView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", INoResult.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnterpriseDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tip = null;
    target.springView = null;
    target.noResult = null;
    target.recyclerView = null;
  }
}
