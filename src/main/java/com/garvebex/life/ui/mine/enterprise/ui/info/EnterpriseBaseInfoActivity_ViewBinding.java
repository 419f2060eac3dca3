/*
 * Binds sixteen fields of EnterpriseBaseInfoActivity to views in its layout and releases them in
 * unbind. The activity's listeners and setters rely on these fields being filled before its own
 * view setup runs.
 */
package com.garvebex.life.ui.mine.enterprise.ui.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class EnterpriseBaseInfoActivity_ViewBinding implements Unbinder {
  private EnterpriseBaseInfoActivity target;

  public EnterpriseBaseInfoActivity_ViewBinding(EnterpriseBaseInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    // The field is called logo but bound from R.id.sdv_logo, so the error message uses the field
    // name, not the id.
    target.logo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'logo'", SimpleDraweeView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.scaleLay = Utils.findRequiredViewAsType(source, R.id.scaleLay, "field 'scaleLay'", LinearLayout.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.positionLay = Utils.findRequiredViewAsType(source, R.id.positionLay, "field 'positionLay'", LinearLayout.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", EditText.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.ll_companyName = Utils.findRequiredViewAsType(source, R.id.ll_companyName, "field 'll_companyName'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseBaseInfoActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's view references, so views touched after unbind
    // show up as null field access.
    target.back = null;
    target.save = null;
    target.logo = null;
    target.companyName = null;
    target.phone = null;
    target.scaleLay = null;
    target.scale = null;
    target.addressLay = null;
    target.address = null;
    target.positionLay = null;
    target.position = null;
    target.addressDetail = null;
    target.introduceLay = null;
    target.introduce = null;
    target.ll_companyName = null;
    target.ll_phone = null;
  }
}
