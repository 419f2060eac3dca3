/*
 * ButterKnife view binding for the craftsman fan row holder. The constructor looks up the logo
 * image, the name text and the follow button in the inflated row and stores them in the holder's
 * fields, and unbind clears them again.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class MyFansCraftsmanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFansCraftsmanAdapter.ViewHolder target;

  @UiThread
  public MyFansCraftsmanAdapter$ViewHolder_ViewBinding(MyFansCraftsmanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different class; the
    // quoted field name only appears in that exception's message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFansCraftsmanAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
    target.cancel = null;
  }
}
