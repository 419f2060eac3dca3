/*
 * Resolves the six view fields of the tag-picking activity by id from the root view. Each field is
 * required and checked against its declared type by Utils, so a layout lacking any of them fails
 * at bind time. unbind releases all six references and clears the target, after which a second
 * unbind throws IllegalStateException. The activity sets up its own click handling instead of
 * doing it here.
 */
package com.garvebex.life.ui.mine.enterprise.ui.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.view.flowlayout.TagFlowLayout;

public class JobBrightActivity_ViewBinding implements Unbinder {
  private JobBrightActivity target;

  public JobBrightActivity_ViewBinding(JobBrightActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.inputLength = Utils.findRequiredViewAsType(source, R.id.inputLength, "field 'inputLength'", TextView.class);
    target.tagInput = Utils.findRequiredViewAsType(source, R.id.tagInput, "field 'tagInput'", EditText.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.addTag, "field 'addTag'", ImageView.class);
    target.bright = Utils.findRequiredViewAsType(source, R.id.bright, "field 'bright'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    JobBrightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.inputLength = null;
    target.tagInput = null;
    target.addTag = null;
    target.bright = null;
  }
}
