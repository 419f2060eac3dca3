/*
 * Attaches a JobManagerAdapter.MyViewHolder to the views of one inflated job row, and later
 * detaches it. The constructor looks up nine views by resource id inside the source view and
 * stores each one, cast to its widget type, in the holder field of the same name. unbind drops the
 * stored holder and then sets those same fields back to null.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class JobManagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JobManagerAdapter.MyViewHolder target;

  public JobManagerAdapter$MyViewHolder_ViewBinding(JobManagerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent or
    // the view has another type, so the row layout must contain all nine ids.
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", LinearLayout.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.bright = Utils.findRequiredViewAsType(source, R.id.bright, "field 'bright'", TagFlowLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.flushLay = Utils.findRequiredViewAsType(source, R.id.flushLay, "field 'flushLay'", LinearLayout.class);
    target.flush = Utils.findRequiredViewAsType(source, R.id.flush, "field 'flush'", TextView.class);
  }

  @Override
  public void unbind() {
    JobManagerAdapter.MyViewHolder target = this.target;
    // The holder reference is nulled before the fields are cleared, so a second call reaches this
    // check and throws; each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLay = null;
    target.jobName = null;
    target.experience = null;
    target.position = null;
    target.bright = null;
    target.time = null;
    target.salary = null;
    target.flushLay = null;
    target.flush = null;
  }
}
