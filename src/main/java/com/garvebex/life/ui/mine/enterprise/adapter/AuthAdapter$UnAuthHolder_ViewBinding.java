/*
 * Looks up the company and phone EditTexts of an AuthAdapter.UnAuthHolder when ButterKnife.bind
 * runs on it, and nulls them on unbind so the holder stops referencing the views.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class AuthAdapter$UnAuthHolder_ViewBinding implements Unbinder {
  private AuthAdapter.UnAuthHolder target;

  public AuthAdapter$UnAuthHolder_ViewBinding(AuthAdapter.UnAuthHolder target, View source) {
    this.target = target;

    // Both ids must exist in the un-auth layout as EditTexts, or binding throws.
    target.companyInput = Utils.findRequiredViewAsType(source, R.id.companyInput, "field 'companyInput'", EditText.class);
    target.telInput = Utils.findRequiredViewAsType(source, R.id.telInput, "field 'telInput'", EditText.class);
  }

  @Override
  public void unbind() {
    AuthAdapter.UnAuthHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyInput = null;
    target.telInput = null;
  }
}
