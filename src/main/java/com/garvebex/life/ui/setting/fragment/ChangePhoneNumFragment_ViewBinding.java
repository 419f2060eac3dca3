/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout,
 * and undoes all of it in unbind. Both clickable views send their clicks to onViewClicked through
 * debouncing listeners. The views are also held here so that unbind can detach their listeners.
 */
package com.garvebex.life.ui.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class ChangePhoneNumFragment_ViewBinding implements Unbinder {
  private ChangePhoneNumFragment target;

  private View viewTvCode;

  private View viewLlFinish;

  public ChangePhoneNumFragment_ViewBinding(final ChangePhoneNumFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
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
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    viewLlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's countdown callbacks test tv_code for null.
    target.edt_phone = null;
    target.edt_code = null;
    target.tv_code = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewLlFinish.setOnClickListener(null);
    viewLlFinish = null;
  }
}
