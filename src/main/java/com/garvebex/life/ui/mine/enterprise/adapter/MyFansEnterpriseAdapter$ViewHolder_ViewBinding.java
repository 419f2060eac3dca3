package com.garvebex.life.ui.mine.enterprise.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

/**
 * ButterKnife view binding for the enterprise fan row holder. The constructor finds the logo, name
 * and follow-button views by id and assigns them to the holder, and unbind sets those three fields
 * back to null.
 */
public class MyFansEnterpriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFansEnterpriseAdapter.ViewHolder target;

  @UiThread
  public MyFansEnterpriseAdapter$ViewHolder_ViewBinding(MyFansEnterpriseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw; the quoted field name is
    // used only in that exception's message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFansEnterpriseAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null, so calling it again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
    target.cancel = null;
  }
}
