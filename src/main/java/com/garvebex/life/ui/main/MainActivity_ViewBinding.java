package com.garvebex.life.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewCraftsman;

  private View viewEnterprise;

  private View viewDynamics;

  private View viewMessage;

  private View viewMy;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_craftsman, "field 'll_craftsman' and method 'onViewClicked'");
    target.ll_craftsman = Utils.castView(view, R.id.ll_craftsman, "field 'll_craftsman'", LinearLayout.class);
    viewCraftsman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enterprise, "field 'll_enterprise' and method 'onViewClicked'");
    target.ll_enterprise = Utils.castView(view, R.id.ll_enterprise, "field 'll_enterprise'", LinearLayout.class);
    viewEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamics, "field 'll_dynamics' and method 'onViewClicked'");
    target.ll_dynamics = Utils.castView(view, R.id.ll_dynamics, "field 'll_dynamics'", LinearLayout.class);
    viewDynamics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'onViewClicked'");
    target.ll_message = Utils.castView(view, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'll_my' and method 'onViewClicked'");
    target.ll_my = Utils.castView(view, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_craftsman = Utils.findRequiredViewAsType(source, R.id.iv_craftsman, "field 'iv_craftsman'", ImageView.class);
    target.iv_enterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'iv_enterprise'", ImageView.class);
    target.iv_dynamics = Utils.findRequiredViewAsType(source, R.id.iv_dynamics, "field 'iv_dynamics'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.iv_my = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'iv_my'", ImageView.class);
    target.tv_craftsman = Utils.findRequiredViewAsType(source, R.id.tv_craftsman, "field 'tv_craftsman'", TextView.class);
    target.tv_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
    target.tv_dynamics = Utils.findRequiredViewAsType(source, R.id.tv_dynamics, "field 'tv_dynamics'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.iv_no_read = Utils.findRequiredViewAsType(source, R.id.iv_no_read, "field 'iv_no_read'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_craftsman = null;
    target.ll_enterprise = null;
    target.ll_dynamics = null;
    target.ll_message = null;
    target.ll_my = null;
    target.iv_craftsman = null;
    target.iv_enterprise = null;
    target.iv_dynamics = null;
    target.iv_message = null;
    target.iv_my = null;
    target.tv_craftsman = null;
    target.tv_enterprise = null;
    target.tv_dynamics = null;
    target.tv_message = null;
    target.tv_my = null;
    target.iv_no_read = null;

    viewCraftsman.setOnClickListener(null);
    viewCraftsman = null;
    viewEnterprise.setOnClickListener(null);
    viewEnterprise = null;
    viewDynamics.setOnClickListener(null);
    viewDynamics = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
