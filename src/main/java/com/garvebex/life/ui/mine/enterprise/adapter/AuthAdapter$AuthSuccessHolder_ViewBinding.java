/*
 * Connects the five views of an AuthAdapter.AuthSuccessHolder to its fields by view id, and later
 * detaches them. ButterKnife.bind, called in the holder's constructor, creates one instance per
 * holder. unbind may run at most once.
 */
package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class AuthAdapter$AuthSuccessHolder_ViewBinding implements Unbinder {
  private AuthAdapter.AuthSuccessHolder target;

  public AuthAdapter$AuthSuccessHolder_ViewBinding(AuthAdapter.AuthSuccessHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // holds another view type.
    target.authIcon = Utils.findRequiredViewAsType(source, R.id.authIcon, "field 'authIcon'", ImageView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.authText, "field 'authText'", TextView.class);
    target.sendPosition = Utils.findRequiredViewAsType(source, R.id.sendPosition, "field 'sendPosition'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthAdapter.AuthSuccessHolder target = this.target;
    // Clearing target before the fields is what makes a second unbind fail here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authIcon = null;
    target.authText = null;
    target.sendPosition = null;
    target.companyName = null;
    target.tel = null;
  }
}
