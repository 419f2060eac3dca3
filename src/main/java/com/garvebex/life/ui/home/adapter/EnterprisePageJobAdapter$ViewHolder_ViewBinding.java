/*
 * Stores the four views of a compact job row (title, experience line, salary and bottom line) in
 * an EnterprisePageJobAdapter.ViewHolder, and clears them on a single unbind.
 */
package com.garvebex.life.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class EnterprisePageJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterprisePageJobAdapter.ViewHolder target;

  public EnterprisePageJobAdapter$ViewHolder_ViewBinding(EnterprisePageJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or is not a TextView.
    target.jobName = Utils.findRequiredViewAsType(source, R.id.jobName, "field 'jobName'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLine, "field 'bottomLine'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterprisePageJobAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobName = null;
    target.experience = null;
    target.salary = null;
    target.bottomLine = null;
  }
}
