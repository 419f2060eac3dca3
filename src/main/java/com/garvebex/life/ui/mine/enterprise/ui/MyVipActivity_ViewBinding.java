/*
 * Wires MyVipActivity's annotated fields and click handler to views under the given root. It uses
 * ButterKnife's Utils lookups, which throw when a required ID is missing and name the quoted field
 * in the error. The back and agreement views are kept so unbind can detach their listeners. unbind
 * then clears every bound field and may run only once.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  private View backView;

  private View agreementView;

  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    target.tDayTitle = Utils.findRequiredViewAsType(source, R.id.t_day_title, "field 'tDayTitle'", TextView.class);
    target.tOverTime = Utils.findRequiredViewAsType(source, R.id.t_over_time, "field 'tOverTime'", TextView.class);
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
    target.rvVipList = Utils.findRequiredViewAsType(source, R.id.rv_vip_list, "field 'rvVipList'", RecyclerView.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'tTime'", TextView.class);
    target.rlVipBg = Utils.findRequiredViewAsType(source, R.id.rl_vip_bg, "field 'rlVipBg'", RelativeLayout.class);
    // tv_agreement is both a field and a click target, so it is found once as a plain View, cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    agreementView = view;
    // The debouncing listener drops rapid repeat clicks; both click routes go to onViewClicked,
    // which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, so only its view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVipActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tDayTitle = null;
    target.tOverTime = null;
    target.rv_vip = null;
    target.rvVipList = null;
    target.tTime = null;
    target.rlVipBg = null;
    target.tv_agreement = null;

    // Listeners are cleared so the views no longer reference the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
