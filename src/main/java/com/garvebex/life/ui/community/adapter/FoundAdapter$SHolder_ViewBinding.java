/*
 * Fills and clears the eleven view fields of a FoundAdapter.SHolder, the small-picture row, which
 * FoundAdapter also uses for any cont_type it does not map. Each view is found by id inside source
 * and stored in the holder, failing if an id is missing or has the wrong class. unbind nulls the
 * fields and the target, so it can run once.
 */
package com.garvebex.life.ui.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvebex.life.R;

public class FoundAdapter$SHolder_ViewBinding implements Unbinder {
  private FoundAdapter.SHolder target;

  public FoundAdapter$SHolder_ViewBinding(FoundAdapter.SHolder target, View source) {
    this.target = target;

    target.marginBottom = Utils.findRequiredViewAsType(source, R.id.marginBottom, "field 'marginBottom'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    // picture is a SimpleDraweeView because FoundAdapter loads the cover into it through
    // FrescoImageLoader.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'shareCount'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", LinearLayout.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.loveCount, "field 'loveCount'", TextView.class);
    // loveIcon is swapped between the selected and plain like icons on each bind.
    target.loveIcon = Utils.findRequiredViewAsType(source, R.id.loveIcon, "field 'loveIcon'", ImageView.class);
    target.eyeCount = Utils.findRequiredViewAsType(source, R.id.eyeCount, "field 'eyeCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    FoundAdapter.SHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first lets the check above reject a second call.
    this.target = null;

    target.marginBottom = null;
    target.title = null;
    target.introduce = null;
    target.picture = null;
    target.share = null;
    target.shareCount = null;
    target.love = null;
    target.loveCount = null;
    target.loveIcon = null;
    target.eyeCount = null;
    target.time = null;
  }
}
