/*
 * Connects MyAccountActivity's annotated fields and click handler to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id and stores it on the
 * activity. For every clickable view it installs a debouncing listener that forwards to
 * onViewClicked, and it keeps its own reference to that view so unbind can remove the listener
 * later. unbind may run only once.
 */
package com.garvebex.life.ui.mine.enterprise.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  private MyAccountActivity target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View tBuyView;

  private View tShareView;

  private View tvAgreementView;

  private View ivBackView;

  private View btnVipView;

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, and the field
    // description is used in the message.
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.t_buy, "field 'tBuy' and method 'onViewClicked'");
    target.tBuy = Utils.castView(view, R.id.t_buy, "field 'tBuy'", TextView.class);
    tBuyView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.t_share, "field 't_share' and method 'onViewClicked'");
    target.t_share = Utils.castView(view, R.id.t_share, "field 't_share'", TextView.class);
    tShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.t_account_info = Utils.findRequiredViewAsType(source, R.id.t_account_info, "field 't_account_info'", TextView.class);
    // The back and VIP buttons have no field on the activity, so only their listener is bound and
    // the view is kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip, "method 'onViewClicked'");
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws instead of failing later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field so the activity no longer holds these views.
    target.rvAccount = null;
    target.tBuy = null;
    target.tvCoin = null;
    target.t_share = null;
    target.tv_agreement = null;
    target.t_account_info = null;

    // Detaches the listeners so the views stop calling back into the released activity.
    tBuyView.setOnClickListener(null);
    tBuyView = null;
    tShareView.setOnClickListener(null);
    tShareView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
  }
}
