/*
 * Generated view binding for JobSendActivity: the constructor looks up each view by id in the
 * given root and assigns it to the activity's matching field, and unbind clears all of them again.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

/**
 * Keeps the activity reference so that unbind can reach the same fields; the reference is dropped
 * on unbind.
 */
public class JobSendActivity_ViewBinding implements Unbinder {
  private JobSendActivity target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
   * field name identifies the field in that error.
   */
  public JobSendActivity_ViewBinding(JobSendActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.jobNameLay = Utils.findRequiredViewAsType(source, R.id.jobNameLay, "field 'jobNameLay'", LinearLayout.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.salaryLay = Utils.findRequiredViewAsType(source, R.id.salaryLay, "field 'salaryLay'", LinearLayout.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.experienceLay = Utils.findRequiredViewAsType(source, R.id.experienceLay, "field 'experienceLay'", LinearLayout.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.addressLay = Utils.findRequiredViewAsType(source, R.id.addressLay, "field 'addressLay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.positionLay = Utils.findRequiredViewAsType(source, R.id.positionLay, "field 'positionLay'", LinearLayout.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.addressDetailInput = Utils.findRequiredViewAsType(source, R.id.addressDetailInput, "field 'addressDetailInput'", EditText.class);
    target.brightLay = Utils.findRequiredViewAsType(source, R.id.brightLay, "field 'brightLay'", LinearLayout.class);
    target.bright = Utils.findRequiredViewAsType(source, R.id.bright, "field 'bright'", TextView.class);
    target.brightTag = Utils.findRequiredViewAsType(source, R.id.brightTag, "field 'brightTag'", TagFlowLayout.class);
    target.introduceInput = Utils.findRequiredViewAsType(source, R.id.introduceInput, "field 'introduceInput'", EditText.class);
    target.requireInput = Utils.findRequiredViewAsType(source, R.id.requireInput, "field 'requireInput'", EditText.class);
    target.updateLay = Utils.findRequiredViewAsType(source, R.id.updateLay, "field 'updateLay'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", TextView.class);
  }

  @Override
  public void unbind() {
    JobSendActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the activity.
    this.target = null;

    // Every bound field is nulled so the destroyed layout's views are no longer held by the
    // activity.
    target.back = null;
    target.title = null;
    target.send = null;
    target.jobNameLay = null;
    target.jobName = null;
    target.salaryLay = null;
    target.salary = null;
    target.experienceLay = null;
    target.experience = null;
    target.addressLay = null;
    target.address = null;
    target.positionLay = null;
    target.position = null;
    target.addressDetailInput = null;
    target.brightLay = null;
    target.bright = null;
    target.brightTag = null;
    target.introduceInput = null;
    target.requireInput = null;
    target.updateLay = null;
    target.delete = null;
    target.down = null;
  }
}
