/*
 * Looks up the eight views of one resume row for an EnterpriseResumeAdapter.MyViewHolder. The
 * photo is cast to Fresco's SimpleDraweeView and the rest to TextView, and all are cleared again
 * on unbind. ButterKnife.bind in the holder's constructor creates it, so every row gets its own
 * instance.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class EnterpriseResumeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EnterpriseResumeAdapter.MyViewHolder target;

  public EnterpriseResumeAdapter$MyViewHolder_ViewBinding(EnterpriseResumeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field being
    // bound.
    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseResumeAdapter.MyViewHolder target = this.target;
    // Throws on a second call, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginBottom = null;
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.jobName = null;
    target.age = null;
    target.time = null;
    target.redDot = null;
  }
}
