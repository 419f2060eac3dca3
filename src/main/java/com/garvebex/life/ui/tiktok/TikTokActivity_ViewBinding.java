/*
 * Binds the activity's list view from its layout and clears that field again on unbind.
 */
package com.garvebex.life.ui.tiktok;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.life.R;

public class TikTokActivity_ViewBinding implements Unbinder {
  private TikTokActivity target;

  public TikTokActivity_ViewBinding(TikTokActivity target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view is not a RecyclerView.
    target.rv_tik_tok = Utils.findRequiredViewAsType(source, R.id.rv_tik_tok, "field 'rv_tik_tok'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TikTokActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tik_tok = null;
  }
}
