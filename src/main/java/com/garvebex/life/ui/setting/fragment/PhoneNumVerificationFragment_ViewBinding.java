/*
 * Wires the fragment's three view fields and the next button to the layout. Clicks on the code
 * label and on the next button go to onViewClicked through debouncing listeners. After unbind, the
 * fragment's view fields are null and both listeners are removed.
 */
package com.garvebex.life.ui.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class PhoneNumVerificationFragment_ViewBinding implements Unbinder {
  private PhoneNumVerificationFragment target;

  private View viewTvCode;

  private View viewLlNext;

  public PhoneNumVerificationFragment_ViewBinding(final PhoneNumVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_next has no field on the fragment; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onViewClicked'");
    viewLlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumVerificationFragment target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.edt_code = null;
    // From here on, the fragment's countdown sees tv_code as null and skips its label updates.
    target.tv_code = null;

    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewLlNext.setOnClickListener(null);
    viewLlNext = null;
  }
}
