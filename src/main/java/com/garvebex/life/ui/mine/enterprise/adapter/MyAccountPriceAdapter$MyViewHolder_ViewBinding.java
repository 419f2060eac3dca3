/*
 * Attaches a MyAccountPriceAdapter.MyViewHolder to its row's label, input field and background
 * container, and detaches it again. The constructor finds each view by id in the source view and
 * assigns it with a type check, and unbind nulls the stored holder and then those three fields.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class MyAccountPriceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyAccountPriceAdapter.MyViewHolder target;

  public MyAccountPriceAdapter$MyViewHolder_ViewBinding(MyAccountPriceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or of another type.
    target.tContent = Utils.findRequiredViewAsType(source, R.id.t_content, "field 'tContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llBkg = Utils.findRequiredViewAsType(source, R.id.ll_bkg, "field 'llBkg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAccountPriceAdapter.MyViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tContent = null;
    target.etContent = null;
    target.llBkg = null;
  }
}
