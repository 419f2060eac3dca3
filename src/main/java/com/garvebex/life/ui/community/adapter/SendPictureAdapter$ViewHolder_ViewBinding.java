/*
 * Connects the view fields of a SendPictureAdapter.ViewHolder to views found by id in its item
 * layout, and releases them again on unbind.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class SendPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendPictureAdapter.ViewHolder target;

  public SendPictureAdapter$ViewHolder_ViewBinding(SendPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted field name is used in that error.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RelativeLayout.class);
    target.simpleView = Utils.findRequiredViewAsType(source, R.id.simpleView, "field 'simpleView'", SimpleDraweeView.class);
    target.modify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modify'", ImageView.class);
    target.marginLeft = Utils.findRequiredViewAsType(source, R.id.marginLeft, "field 'marginLeft'", TextView.class);
    target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", TextView.class);
    target.marginRight = Utils.findRequiredViewAsType(source, R.id.marginRight, "field 'marginRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once. Nulling the fields drops the holder's references to its views.
    SendPictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.simpleView = null;
    target.modify = null;
    target.marginLeft = null;
    target.margin = null;
    target.marginRight = null;
  }
}
