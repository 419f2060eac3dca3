/*
 * Binds the activity's six view fields to views found by id under the given root view and clears
 * them again on unbind. The constructor has to run before the activity uses those fields.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.TEditText;

public class SendDynamicVideoActivity_ViewBinding implements Unbinder {
  private SendDynamicVideoActivity target;

  public SendDynamicVideoActivity_ViewBinding(SendDynamicVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TEditText.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'",
        ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendDynamicVideoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.input = null;
    target.video = null;
    target.playIcon = null;
    target.topic = null;
  }
}
