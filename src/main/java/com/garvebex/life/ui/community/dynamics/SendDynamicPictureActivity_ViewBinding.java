/*
 * Fills the send-picture-dynamic activity's five view fields from the given root view when the
 * binding is constructed. unbind later nulls those fields and the binding's own reference to the
 * activity, so a second unbind throws.
 */
package com.garvebex.life.ui.community.dynamics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;
import com.garvebex.life.ui.widget.TEditText;

/**
 * Binds the activity's view fields from source, as ButterKnife's generated bindings do. Each
 * lookup requires the view to exist, and a missing id throws.
 */
public class SendDynamicPictureActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held only until unbind, and setting this to null is what marks the binding as
   * used up.
   */
  private SendDynamicPictureActivity target;

  /**
   * Each lookup also checks the view's class, so an id that holds a different kind of view fails
   * here as well as a missing one.
   */
  public SendDynamicPictureActivity_ViewBinding(SendDynamicPictureActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", LinearLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendDynamicPictureActivity target = this.target;
    // Reading and clearing target first means a repeated unbind throws instead of writing to the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.topic = null;
    target.input = null;
    target.recyclerView = null;
  }
}
