/*
 * Butter Knife binder for DynamicsHomeFragment. It assigns the two tab labels, the publish button
 * and the help icon from the inflated view, and routes the publish button's clicks to
 * onViewClicked. unbind clears those fields, detaches the click listener and throws if called
 * twice.
 */
package com.garvebex.life.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class DynamicsHomeFragment_ViewBinding implements Unbinder {
  private DynamicsHomeFragment target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View sendClickView;

  public DynamicsHomeFragment_ViewBinding(final DynamicsHomeFragment target, View source) {
    this.target = target;

    target.tv_dynamics = Utils.findRequiredViewAsType(source, R.id.tv_dynamics, "field 'tv_dynamics'", TextView.class);
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
    View view;
    // The description string only appears in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_show_dialog, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.btn_show_dialog, "field 'send'", LinearLayout.class);
    sendClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_question = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'iv_question'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dynamics = null;
    target.tv_find = null;
    target.send = null;
    target.iv_question = null;

    // Removing the listener drops its reference to the fragment.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
