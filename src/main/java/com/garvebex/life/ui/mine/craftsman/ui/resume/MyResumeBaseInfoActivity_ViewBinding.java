/*
 * Copies the resume base-info activity's views out of a root view into the activity's fields, and
 * later clears them again. The constructor resolves each id inside source with
 * Utils.findRequiredViewAsType, which throws when a view is absent or of another type, so the
 * layout passed in must hold every id used here. unbind() must come after the constructor and only
 * once. It nulls the same fields so the activity no longer holds the views, and a second call
 * throws.
 */
package com.garvebex.life.ui.mine.craftsman.ui.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class MyResumeBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null to mark the binding as cleared.
   */
  private MyResumeBaseInfoActivity target;

  /**
   * Called with the activity and the view holding its layout. Every lookup below runs here at
   * once, so a missing id fails at bind time rather than on first use.
   */
  public MyResumeBaseInfoActivity_ViewBinding(MyResumeBaseInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error text when the lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.nickNameInput = Utils.findRequiredViewAsType(source, R.id.nickNameInput, "field 'nickNameInput'", EditText.class);
    // From sexLay to introduce, the fields mostly come in pairs: a LinearLayout and the TextView
    // it holds. educationInput is a lone EditText between them.
    target.sexLay = Utils.findRequiredViewAsType(source, R.id.sexLay, "field 'sexLay'", LinearLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthLay = Utils.findRequiredViewAsType(source, R.id.birthLay, "field 'birthLay'", LinearLayout.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birth'", TextView.class);
    target.workTimeLay = Utils.findRequiredViewAsType(source, R.id.workTimeLay, "field 'workTimeLay'", LinearLayout.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.hopeJobLay = Utils.findRequiredViewAsType(source, R.id.hopeJobLay, "field 'hopeJobLay'", LinearLayout.class);
    target.hopeJob = Utils.findRequiredViewAsType(source, R.id.hopeJob, "field 'hopeJob'", TextView.class);
    target.salaryLay = Utils.findRequiredViewAsType(source, R.id.salaryLay, "field 'salaryLay'", LinearLayout.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.hopeCityLay = Utils.findRequiredViewAsType(source, R.id.hopeCityLay, "field 'hopeCityLay'", LinearLayout.class);
    target.hopeCity = Utils.findRequiredViewAsType(source, R.id.hopeCity, "field 'hopeCity'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.educationInput = Utils.findRequiredViewAsType(source, R.id.educationInput, "field 'educationInput'", EditText.class);
    target.introduceLay = Utils.findRequiredViewAsType(source, R.id.introduceLay, "field 'introduceLay'", LinearLayout.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeBaseInfoActivity target = this.target;
    // Checking first makes a repeated unbind fail with a clear message instead of failing on a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding already counts as
    // cleared.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order. A field added above
    // needs a matching line here.
    target.back = null;
    target.save = null;
    target.logo = null;
    target.nickNameInput = null;
    target.sexLay = null;
    target.sex = null;
    target.birthLay = null;
    target.birth = null;
    target.workTimeLay = null;
    target.workTime = null;
    target.hopeJobLay = null;
    target.hopeJob = null;
    target.salaryLay = null;
    target.salary = null;
    target.hopeCityLay = null;
    target.hopeCity = null;
    target.addressLay = null;
    target.address = null;
    target.educationInput = null;
    target.introduceLay = null;
    target.introduce = null;
    target.tv_header = null;
  }
}
